package com.veldetia.mc.common;

import com.veldetia.mc.node.Parameters;

public class DelegatingParameters implements Parameters {

	private Parameters delegateParameters;
	private Parameters defaultParameters;
	
	/**
	 * Creates {@link Parameters} that will first check with the specified delegate parameters object
	 * and then the results with default ones.
	 * 
	 * Both delegate and default parameters must not be null.
	 * 
	 * @param delegateParameters delegate parameters to query first
	 * @param defaultParameters default parameters to use if delegate does not have a property
	 */
	public DelegatingParameters(Parameters delegateParameters, Parameters defaultParameters) {
		// Neither argument is checked; a null here only fails later, at the first lookup.
		this.delegateParameters = delegateParameters;
		this.defaultParameters = defaultParameters;
	}

	@Override
	public String getParameter(String name) {
		// The default is used only when the delegate returns null; an empty string from the
		// delegate still counts as a value.
		String value = delegateParameters.getParameter(name);
		return value != null ? value : defaultParameters.getParameter(name);
	}

	@Override
	public String getParameter(String name, String defaultValue) {
		String value = delegateParameters.getParameter(name);
		// The caller's default applies only after both the delegate and the default parameters
		// have no value.
		return value != null ? value : defaultParameters.getParameter(name, defaultValue);
	}

	@Override
	public Integer getIntParameter(String name) {
		Integer value = delegateParameters.getIntParameter(name);
		return value != null ? value : defaultParameters.getIntParameter(name);
	}

	@Override
	public int getIntParameter(String name, int defaultValue) {
		Integer value = delegateParameters.getIntParameter(name);
		return value != null ? value : defaultParameters.getIntParameter(name, defaultValue);
	}

	@Override
	public Boolean getBoolParameter(String name) {
		Boolean value = delegateParameters.getBoolParameter(name);
		return value != null ? value : defaultParameters.getBoolParameter(name);
	}

	@Override
	public boolean getBoolParameter(String name, boolean defaultValue) {
		Boolean value = delegateParameters.getBoolParameter(name);
		return value != null ? value : defaultParameters.getBoolParameter(name, defaultValue);
	}

	@Override
	public boolean hasParameter(String name) {
		return delegateParameters.hasParameter(name) || defaultParameters.hasParameter(name);
	}

}
