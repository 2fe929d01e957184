/*
 * Handler that forwards every java.util.logging record to the log4j logger of the same name,
 * turning the record's level into the nearest log4j level.
 */
package com.ixnonia.ws.commons;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.apache.log4j.Logger;

public class JdkLoggingToLog4jBridge extends Handler {

	@Override
	public void close() throws SecurityException {
		// nothing to do
	}

	@Override
	public void flush() {
		// nothing to do
	}

	@Override
	public void publish(LogRecord rec) {
		Logger logger = Logger.getLogger(rec.getLoggerName());
		Level level = rec.getLevel();
		// Levels map by threshold: FINER and FINEST go to trace, FINE and CONFIG to debug, INFO to
		// info, WARNING to warn, and SEVERE and higher to error.
		if (level.intValue() < Level.FINE.intValue()) {
			logger.trace(rec.getMessage(), rec.getThrown());
		} else if (level.intValue() < Level.INFO.intValue()) {
			logger.debug(rec.getMessage(), rec.getThrown());
		} else if (level.intValue() < Level.WARNING.intValue()) {
			logger.info(rec.getMessage(), rec.getThrown());
		} else if (level.intValue() < Level.SEVERE.intValue()) {
			logger.warn(rec.getMessage(), rec.getThrown());
		} else {
			logger.error(rec.getMessage(), rec.getThrown());
		}
	}
}
