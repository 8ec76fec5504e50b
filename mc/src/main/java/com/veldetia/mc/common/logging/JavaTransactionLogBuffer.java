/*
 * Transaction log buffer whose dumps format each record with NodeLogFormatter and add the
 * exception's stack trace beneath the record when it has one.
 */
package com.veldetia.mc.common.logging;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.logging.Logger;

/**
 * Implementation of buffer that formats records for java.util.logging loggers
 */
class JavaTransactionLogBuffer extends AbstractTransactionLogBuffer {

    private static final Logger logger = Logger.getLogger(JavaTransactionLogBuffer.class.getName());
    private NodeLogFormatter formatter = new NodeLogFormatter();


    @Override
    protected void printRecord(TxeLogRecord log,
                               Writer output) throws IOException {
        
        String formatted = formatter.formatWithoutException(log);
        output.append(formatted);
        if (log.getException() != null) {
            // The stack trace is written through a PrintWriter over the same output and flushed
            // before the separator, so both reach the output in order.
            PrintWriter printWriter = new PrintWriter(output);
            log.getException().printStackTrace(printWriter);     
            printWriter.flush();
            output.append(lineSeparator);
        }
    }
}
