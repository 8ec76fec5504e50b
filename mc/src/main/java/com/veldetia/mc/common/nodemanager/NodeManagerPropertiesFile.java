/*
 * Resolves a node manager properties file inside the directory named by EVENTLINK_HOME and picks
 * one of two file names by the internal flag. It fails with NodeManagerUtilitiesException when the
 * home or the file is absent. getNodeManagerPropertyFile calls getNodeManagerHome first, so a
 * missing home is reported before the file is checked.
 */
package com.veldetia.mc.common.nodemanager;

import java.io.File;

public class NodeManagerPropertiesFile {

	public File getNodeManagerPropertyFile(boolean internal) throws NodeManagerUtilitiesException {
		File nodeManagerPropertyDir = new File(getNodeManagerHome(), "internal/manager/config");
		File nodeManagerPropertyFile = null;
		if (internal) {
		    nodeManagerPropertyFile = new File(nodeManagerPropertyDir, "nm_internal.properties");
		} else {
		    nodeManagerPropertyFile = new File(nodeManagerPropertyDir, "nodemanager.properties");
		}
		// Only existence is checked, so a directory or an unreadable file at this path is still
		// returned.
		if (!nodeManagerPropertyFile.exists()) {
			throw new NodeManagerUtilitiesException("Node Manager properties not found from " + nodeManagerPropertyFile);
		}
		return nodeManagerPropertyFile;
	}

	private File getNodeManagerHome() throws NodeManagerUtilitiesException {
		// The environment variable takes precedence over the system property of the same name, and
		// the property is read only when the variable is unset.
		String nodeManagerHomeProperty =
				System.getenv("EVENTLINK_HOME") != null ? System.getenv("EVENTLINK_HOME") : System.getProperty("EVENTLINK_HOME");
		if (nodeManagerHomeProperty == null) {
			throw new NodeManagerUtilitiesException("EVENTLINK_HOME is not set");
		}
		File nodeManagerHome = new File(nodeManagerHomeProperty);
		if (!nodeManagerHome.exists()) {
			throw new NodeManagerUtilitiesException("EVENTLINK_HOME " + nodeManagerHome + " does not exist");
		}
		return nodeManagerHome;
	}
}
