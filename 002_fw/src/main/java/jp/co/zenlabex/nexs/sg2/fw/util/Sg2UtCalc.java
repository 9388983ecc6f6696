package jp.co.zenlabex.nexs.sg2.fw.util;

import java.math.BigDecimal;

/***************************************************************/
/*
       ユーティリティ:計算
       <pre>
       java.math.BigDecimal を利用した桁数の固定されていない計算を行う。
       </pre>
 */
/***************************************************************/
public class Sg2UtCalc{
    /***************************************************/
    /**
       コンストラクタ。
     */
    /***************************************************/
    public Sg2UtCalc()throws Exception{
    }

    /***************************************************/
    /**
       BigDecimal を利用した加算を提供する。
       @param strMat1 被加数
       @param strMat2 加数
       @return 和の文字列
       @exception Exception 計算できない場合や、指定された値が足し算の条件
                            を満たしていない場合
     */
    /***************************************************/
    public final static String getAdd(String strMat1, String strMat2)throws Exception{
        // A null argument throws NullPointerException; text that is not a plain decimal number
        // throws NumberFormatException. Surrounding spaces are rejected because the input is not
        // trimmed.
        BigDecimal bdMat1 = new BigDecimal(strMat1);
        BigDecimal bdMat2 = new BigDecimal(strMat2);
     // The result scale is the larger scale of the two inputs: "1.5" + "2.25" gives "3.75", and
     // "1.50" + "1" gives "2.50".
     return bdMat1.add(bdMat2).toString();
    }

    /***************************************************/
    /**
       BigDecimal を利用した減算を提供する。
       @param strMat1 被減数
       @param strMat2 減数
       @return 差の文字列
       @exception Exception 計算できない場合や、指定された値が引き算の条件
                            を満たしていない場合
     */
    /***************************************************/
    public final static String getSubtract(String strMat1, String strMat2)throws Exception{
        BigDecimal bdMat1 = new BigDecimal(strMat1);
        BigDecimal bdMat2 = new BigDecimal(strMat2);
     // The scale rule is the same as for addition: "1" - "0.25" gives "0.75".
     return bdMat1.subtract(bdMat2).toString();
    }


    /***************************************************/
    /**
       BigDecimal を利用した積算を提供する。
       @param strMat1 被積数
       @param strMat2 積数
       @return 積の文字列
       @exception Exception 計算できない場合や、指定された値が積算の条件
                            を満たしていない場合
     */
    /***************************************************/
    public final static String getMultiply(String strMat1, String strMat2)throws Exception{
        BigDecimal bdMat1 = new BigDecimal(strMat1);
        BigDecimal bdMat2 = new BigDecimal(strMat2);
     // The result scale is the sum of the input scales: "1.5" * "2.25" gives "3.375", and "1.0" *
     // "1.0" gives "1.00".
     return bdMat1.multiply(bdMat2).toString();
    }

}
