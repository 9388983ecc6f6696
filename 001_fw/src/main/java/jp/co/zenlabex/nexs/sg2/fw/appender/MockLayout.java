/*
 * Minimal log4j layout for tests: formats every event as only the current date and a newline,
 * ignoring the event itself.
 */
package jp.co.zenlabex.nexs.sg2.fw.appender;

import java.util.Date;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

public class MockLayout extends Layout {

	public String format(LoggingEvent arg0) {
		return new StringBuilder(new Date().toString())
				.append("\n").toString();
	}

	public boolean ignoresThrowable() {
		return false;
	}

	public void activateOptions() {
	}
}
