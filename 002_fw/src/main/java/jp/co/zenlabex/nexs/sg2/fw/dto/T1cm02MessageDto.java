/*
 * Message master DTO that adds only a reflection-based toString to the fields inherited from
 * T1cm02Message.
 */
package jp.co.zenlabex.nexs.sg2.fw.dto;

import jp.co.zenlabex.nexs.sg2.fw.entity.T1cm02Message;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * メッセージマスタのDtoクラス。
 *
 */
public class T1cm02MessageDto extends T1cm02Message {

    /** SerialVersionUID */
    private static final long serialVersionUID = -9124520223627551535L;

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Lists the inherited fields too, one per line, leaving out static and transient ones.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

}
