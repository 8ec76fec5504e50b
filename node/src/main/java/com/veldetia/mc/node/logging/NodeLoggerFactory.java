/*
 * Holds one process-wide factory, and the static getNodeLogger asks it for loggers. Until some
 * subclass calls activateAsSharedFactory, a fallback factory is used whose loggers write to
 * standard error. Each later activation replaces the earlier one. Fallback loggers treat every
 * level alike and print a warning once before their first message.
 */
package com.veldetia.mc.node.logging;

/**
 * Used to create node loggers.
 */
public abstract class NodeLoggerFactory {

    /**
     * Fallback in effect until a subclass activates itself, so getNodeLogger always has a factory
     * to call.
     */
    private static NodeLoggerFactory instance = new DefaultRedirectingNodeLoggerFactory();

    protected static void setInstance(NodeLoggerFactory factory) {
        instance = factory;
    }

    /**
     * Gets node logger.
     *
     * @param name the name of the logger
     * @return the node logger
     */
    public static TxeLogger getNodeLogger(String name) {
        // Uses whichever factory is active at call time; loggers handed out earlier keep coming
        // from the factory that made them.
        return instance.supplyNodeLogger(name);
    }

    protected abstract TxeLogger supplyNodeLogger(String name);

    public void activateAsSharedFactory() {
        setInstance(this);
    }

    /**
     * Fallback factory whose loggers print every message to the standard error stream.
     */
    protected static class DefaultRedirectingNodeLoggerFactory extends NodeLoggerFactory {
        public DefaultRedirectingNodeLoggerFactory() {
        }

        @Override
        public TxeLogger supplyNodeLogger(final String name) {
            // Each call builds a new logger with its own complainedAlready flag, so the warning is
            // printed once per logger, not once per process.
            return new TxeLogger() {
                public boolean complainedAlready = false;

                @Override
                public void error(String message, Object... args) {
                    // Every level, with or without a throwable, goes through the same log method,
                    // so output does not show the level.
                    log(null, message, args);
                }

                @Override
                public void error(Throwable e, String message, Object... args) {
                    log(e, message, args);
                }

                @Override
                public void warn(String message, Object... args) {
                    log(null, message, args);
                }

                @Override
                public void warn(Throwable e, String message, Object... args) {
                    log(e, message, args);
                }

                @Override
                public void info(String message, Object... args) {
                    log(null, message, args);
                }

                @Override
                public void info(Throwable e, String message, Object... args) {
                    log(e, message, args);
                }

                @Override
                public void debug(String message, Object... args) {
                    log(null, message, args);
                }

                @Override
                public void debug(Throwable e, String message, Object... args) {
                    log(e, message, args);
                }

                // Prints the stack trace, if any, before the message. The message is built with
                // String.format, so for example "%d rows" with 3 prints "3 rows", and a format
                // that does not match its arguments throws instead of printing.
                private void log(Throwable e, String f, Object... args) {
                    complain();
                    if (e != null) e.printStackTrace();
                    System.err.println(String.format(f, args));
                }

                private void complain() {
                    if (complainedAlready) {
                        return;
                    }
                    System.err.println("This message is printed because NodeLoggerFactory has not been initialized.");

                    System.err.println("If you see this message in production environment, it can pose a serious problem, as all logging messages are not persisted to defined files.");
                    System.err.println("In JUnit tests, you can safely ignore this warning. However, consider mocking NodeLoggerFactory if logging is a requirement for your code.");
                    this.complainedAlready = true;
                }

                @Override
                public boolean isEnabled(TxeLogLevel level) {
                    // Reports every level as enabled, including OFF, so a caller's level check
                    // never suppresses a message.
                    return true;
                }
            };
        }
    }
}
