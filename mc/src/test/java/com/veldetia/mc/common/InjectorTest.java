/*
 * injectAnnotatedFields sets every @NodeLogger field, whether declared in the class or in a
 * superclass, to the given logger. It returns the injected fields and leaves fields without the
 * annotation untouched. A field whose type cannot take the value makes it throw InjectorException
 * naming the field and class.
 */
package com.veldetia.mc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.veldetia.mc.node.logging.NodeLoggerFactory;
import com.veldetia.mc.node.logging.TxeLogger;
import com.veldetia.mc.node.util.NodeLogger;

public class InjectorTest {

	static class BaseNode {
		@NodeLogger
		private TxeLogger baseLog;
	}

	static class Node extends BaseNode {
		@NodeLogger
		private TxeLogger log;
		private TxeLogger other;
	}

	static class BadNode {
		@NodeLogger
		private String log;
	}

	@Test
	public void injectsAnnotatedFieldsOfClassAndSuperclasses() throws Exception {
		TxeLogger logger = NodeLoggerFactory.getNodeLogger("n");
		Node node = new Node();
		// The two fields are log in Node and baseLog in BaseNode. other has no annotation and is
		// skipped.
		assertEquals(2, new Injector().injectAnnotatedFields(node, logger, NodeLogger.class).size());
		assertSame(logger, node.log);
		assertSame(logger, ((BaseNode) node).baseLog);
		assertNull(node.other);

		try {
			new Injector().injectAnnotatedFields(new BadNode(), logger, NodeLogger.class);
			fail();
		} catch (InjectorException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("field log of class " + BadNode.class.getCanonicalName()));
		}
	}
}
