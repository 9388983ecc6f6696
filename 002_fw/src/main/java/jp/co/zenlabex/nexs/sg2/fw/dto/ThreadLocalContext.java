/*
 * Keeps one UserInfoDto per thread in a public static ThreadLocal, which callers may also use
 * directly.
 */
package jp.co.zenlabex.nexs.sg2.fw.dto;

/**
 * ThreadLocalContext情報を保持するクラス。
 * 
 * 
 */
public class ThreadLocalContext {
	/** UserInfoDto情報格納用ThreadLocal */
	public static final ThreadLocal<UserInfoDto> threadLocalUserInfoDto = new ThreadLocal<UserInfoDto>();
	
	
	
	/**
	 * ThreadLocalに格納されたUserInfoDtoを返します。
	 * 
	 * @return ThreadLocalに格納されたUserInfoDto
	 */
	public static UserInfoDto getUserInfoDto() {
		// Returns null if the calling thread never stored a value.
		return threadLocalUserInfoDto.get();
	}
	
	/**
	 * ThreadLocalにUserInfoDtoを格納します。
	 * 
	 * @param userInfoDto ThreadLocalに格納するUserInfoDto
	 */
	public static void setUserInfoDto(UserInfoDto userInfoDto) {
		// Affects only the calling thread; passing null clears it.
		threadLocalUserInfoDto.set(userInfoDto);
	}
}
