package jp.co.zenlabex.nexs.sg2.fw.common;

import jp.co.zenlabex.nexs.sg2.fw.dto.T1mm20ShopDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.T1mn01LoginDto;
import jp.co.zenlabex.nexs.sg2.fw.dto.UserInfoDto;
import jp.co.zenlabex.nexs.sg2.fw.exception.Sg2AppRuntimeException;

import org.seasar.framework.container.factory.SingletonS2ContainerFactory;

/**
 * Helper class to acquire user, shop and login information from the container. 
 *
 */
public class Sg2InfoUtil {
    
    /**
     * Acquire user identification code. 
     * @return user identification code. 
     */
    public static String getUserIdentCode() {
        // The DTO is looked up in the container on every call; nothing is cached in this class.
        return getUserInfoDto().getUserIdentCode();
    }
    
    /**
     * Acquire company code.
     * @return company code. 
     */
    public static String getCorpCode() {
        return getUserInfoDto().getCorpCode();
    }
    
    /**
     * Acquire installation shop code.
     * @return installation shop code. 
     */
    public static String getInstallationShopCode() {
        return getUserInfoDto().getInstallationShopCode();
    }
    
    /**
     * Acquire shop code.
     * @return shop code. 
     */
    public static String getShopCode() {
        return getUserInfoDto().getShopCode();
    }
    
    /**
     * Acquire terminal division.
     * @return terminal division. 
     */
    public static String getTermDiv() {
        return getUserInfoDto().getTermDiv();
    }
    
    /**
     * Acquire terminal code.
     * @return terminal code. 
     */
    public static String getTermCode() {
        return getUserInfoDto().getTermCode();
    }
    
    /**
     * Acquire user ID.
     * @return user ID. 
     */
    public static String getUserId() {
        return getUserInfoDto().getUserId();
    }
    
    /**
     * Acquire password. 
     * @return password.
     */
    public static String getPasswd() {
        return getUserInfoDto().getPasswd();
    }
    
    /**
     * Acquire screen ID.
     * @return screen ID. 
     */
    public static String getScreenId() {
        return getUserInfoDto().getScreenId();
    }
    
    /**
     * Acquire reservation parameter 1 
     * @return reservation parameter 1. 
     */
    public static String getRsvPram1() {
        return getUserInfoDto().getRsvPram1();
    }
    
    /**
     * Acquire reservation parameter 2 
     * @return reservation parameter 2. 
     */
    public static String getRsvPram2() {
        return getUserInfoDto().getRsvPram2();
    }
    
    /**
     * Acquire reservation parameter 3 
     * @return reservation parameter 3. 
     */
    public static String getRsvPram3() {
        return getUserInfoDto().getRsvPram3();
    }
    
    /**
     * Acquire shop names. 
     * @return shop names.
     */
    public static String getShopName() {
        // The shop name comes from T1mm20ShopDto, not UserInfoDto, so a lookup failure is reported
        // with the argument "shopDto".
        return getShopDto().getShopName();
    }
    
    /**
     * Acquire head office authority division. 
     * @return head office authority division.
     */
    public static String getHeadOfcCompetDiv() {
        // Authority divisions come from T1mn01LoginDto; a lookup failure is reported with the
        // argument "loginDto".
        return getLoginDto().getHeadOfcCompetDiv();
    }
    
    /**
     * Acquire shop authority division. 
     * @return shop authority division.
     */
    public static String getShopCompetDiv() {
        return getLoginDto().getShopCompetDiv();
    }
    
    /**
     * Acquire UserInfoDto.
     * @return UserInfoDto.
     */
    public static UserInfoDto getUserInfoDto() {
        // Any failure to get the component, including a wrong type, is rethrown as
        // Sg2AppRuntimeException. It carries MSGID_COMPONENT and the component name as the message
        // argument. Every user getter above goes through here, so they all fail this way.
        UserInfoDto userInfoDto;
        
        try {
            userInfoDto = (UserInfoDto) SingletonS2ContainerFactory.getContainer().getComponent(
                    UserInfoDto.class);
        } catch (Exception ex) {
            throw new Sg2AppRuntimeException(Sg2LogCode.MSGID_COMPONENT, new String[]{
                    "userInfoDto"}, ex);
        }
        return userInfoDto;
    }
    
    
    /**
     * Acquire T1mm20ShopDto.
     * @return T1mm20ShopDto.
     */
    public static T1mm20ShopDto getShopDto() {
        T1mm20ShopDto shopDto;
        
        try {
            shopDto = (T1mm20ShopDto) SingletonS2ContainerFactory.getContainer().getComponent(
                    T1mm20ShopDto.class);
        } catch (Exception ex) {
            throw new Sg2AppRuntimeException(Sg2LogCode.MSGID_COMPONENT, new String[]{
                    "shopDto"}, ex);
        }
        return shopDto;
    }
    
    /**
     * Acquire T1mn01LoginDto.
     * @return T1mn01LoginDto.
     */
    public static T1mn01LoginDto getLoginDto() {
        T1mn01LoginDto loginDto;
        
        try {
            loginDto = (T1mn01LoginDto) SingletonS2ContainerFactory.getContainer().getComponent(
                    T1mn01LoginDto.class);
        } catch (Exception ex) {
            throw new Sg2AppRuntimeException(Sg2LogCode.MSGID_COMPONENT, new String[]{
                    "loginDto"}, ex);
        }
        return loginDto;
    }
}
