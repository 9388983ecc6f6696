/*
 * Dispatches a SOAP POST by reflection. The service and operation names come from the container's
 * OperationDto, the named component's public no-argument method is invoked, and the result is
 * wrapped in a hand-built envelope. Only an AxisFault raised by the operation becomes a SOAP fault
 * with status 500. Any other failure is rethrown as ServletException.
 */
package jp.co.zenlabex.nexs.sg2.example;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.zenlabex.nexs.sg2.fw.dto.OperationDto;
import jp.co.zenlabex.nexs.sg2.fw.filter.SoapUtil;

import org.apache.axis.AxisFault;
import org.seasar.framework.container.S2Container;
import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

/**
 * SOAPのエンドポイントです（Webサービス基盤の役割をします）。SoapAuthenticationFilterが設定した
 * OperationDtoのサービス名のコンポーネントを取得してオペレーションを呼び出し、SOAPの応答を返します。
 * AxisFaultはそのフォルトコードのSOAPフォルトとして返します。
 */
public class SoapEndpointServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/plain; charset=utf-8");
        response.getWriter().write("POST a SOAP request (text/xml) to /services/<service>\n");
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        S2Container container = SingletonS2ContainerFactory.getContainer();
        OperationDto operationDto = (OperationDto) container.getComponent(OperationDto.class);
        String operation = operationDto.getOperation();
        String body;
        try {
            Object service = container.getComponent(operationDto.getService());
            // getMethod finds only public methods without parameters, so an operation that needs
            // arguments, or an unknown name, ends in NoSuchMethodException.
            Object result = service.getClass().getMethod(operation).invoke(service);
            // & is replaced first so that the entities added for < and > are not escaped again:
            // "a<b&c" becomes "a&lt;b&amp;c". A null result is written as "null".
            body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                    + "<" + operation + "Response><" + operation + "Return>"
                    + String.valueOf(result).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    + "</" + operation + "Return></" + operation + "Response></soapenv:Body></soapenv:Envelope>";
        } catch (InvocationTargetException e) {
            // the proxy of the component wraps the AxisFault that its interface does not declare
            Throwable cause = e.getCause() instanceof UndeclaredThrowableException ? e.getCause().getCause() : e.getCause();
            if (!(cause instanceof AxisFault)) {
                throw new ServletException(cause);
            }
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            // Only the fault code's local part is passed, so any namespace prefix is dropped.
            body = SoapUtil.createSOAPFaultString(((AxisFault) cause).getFaultCode().getLocalPart());
        } catch (ReflectiveOperationException e) {
            // Lookup and access failures arrive here. InvocationTargetException is a subclass, so
            // it must be caught in the block above this one.
            throw new ServletException(e);
        }
        // The content type is set before getWriter so that the writer encodes in UTF-8. The fault
        // path keeps the 500 status set above.
        response.setContentType("text/xml; charset=utf-8");
        response.getWriter().write(body);
    }
}
