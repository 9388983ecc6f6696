/*
 * Checks that a SOAP fault built from a message ID is an envelope whose faultcode element holds
 * that ID, with or without a namespace prefix.
 */
package jp.co.zenlabex.nexs.sg2.fw.filter;

import junit.framework.TestCase;

/**
 * SoapUtilのテストです。
 */
public class SoapUtilTest extends TestCase {

    public void testCreateSOAPFaultString() {
        String fault = SoapUtil.createSOAPFaultString("FW030100");
        assertTrue(fault, fault.contains("Envelope"));
        assertTrue(fault, fault.matches("(?s).*<faultcode>(\\w+:)?FW030100</faultcode>.*"));
    }
}
