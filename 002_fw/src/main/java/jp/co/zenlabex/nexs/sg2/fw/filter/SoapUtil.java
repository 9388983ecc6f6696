/*
 * Builds Axis SOAPFault objects from fault codes and can serialize one inside a new SOAPEnvelope
 * as XML text; the constants hold standard SOAP 1.1 fault code names.
 */
package jp.co.zenlabex.nexs.sg2.fw.filter;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.message.SOAPFault;

public class SoapUtil {

	// クライアント側エラー
	/**	ServerまたはReceiverに接続できない場合に発生 */
	public static final String CLIENT = "Client";
	/**	namespace異常を包含の場合に発生 */
	public static final String VERSION_MISMATCH = "VersionMismatch";
	/**	未知のheaderのmustUnderstand属性の値が“1”の場合に発生 */
	public static final String MUST_UNDERSTAND = "MustUnderstand";

	// サーバー側エラー
	/**	フォーマット不正、要素不足の場合に発生 */
	public static final String SERVER = "Server";

	/**
	 * SOAPFaultインスタンスを生成します。
	 * 
	 * @param faultcodePrefix
	 *            faultcodeの接頭辞
	 * @param faultcode
	 *            SOAPFaultに設定するfaultcode
	 * @return SOAPFaultインスタンス
	 */
	public static SOAPFault createSoapFault(String faultcodePrefix, String faultcode) {
		// The code is placed in the SOAP 1.1 envelope namespace and joined as prefix.code, so
		// prefix "Client" with code "AUTH" gives "Client.AUTH"; the fault string is always
		// "ERROR".
		AxisFault af = new AxisFault( new QName("http://schemas.xmlsoap.org/soap/envelope/", faultcodePrefix + "." + faultcode),
				"ERROR", null, null);
		SOAPFault sf = new SOAPFault(af);
		return sf;
	}

	/**
	 * SOAPFaultインスタンスを生成します。
	 *
	 * @param faultcode
	 *            SOAPFaultに設定するfaultcode
	 * @return SOAPFaultインスタンス
	 */
	public static SOAPFault createSoapFault(String faultcode) {
		// This variant leaves the code without a namespace and sets no fault string.
		AxisFault af = new AxisFault( new QName("", faultcode), null, null, null);
		SOAPFault sf = new SOAPFault(af);
		return sf;
	}

	/**
	 * SOAPFaultインスタンスから
	 * SOAPFaultを文字列表現で生成します。
	 *
	 * @param faultcode
	 *      SOAPFaultに設定するfaultcode
	 * @return SOAPFaultのXMLテキスト
	 */
	public static String createSOAPFaultString(String faultcode){
		SOAPFault fault = SoapUtil.createSoapFault(faultcode);
		// The returned text is what SOAPEnvelope.toString gives for a new envelope whose body
		// holds just this fault.
		SOAPEnvelope envelope = new SOAPEnvelope();
		envelope.addBodyElement(fault);

		String soapFaultString = envelope.toString();
		return soapFaultString;
	}
}
