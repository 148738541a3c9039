package com.abcer.log;

/**
 * The logger of the repositories, handing on to java.util.logging.
 */
public class Logger {

	private static final Logger LOGGER = new Logger();

	private final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("com.solririx");

	public static Logger getLogger() {
		return LOGGER;
	}

	public void info(String text) {
		logger.info(text);
	}

}
