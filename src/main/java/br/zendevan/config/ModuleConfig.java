/*
 * Contract for a startup module whose setup() performs its initialization.
 */
package br.zendevan.config;

public interface ModuleConfig {
	public void setup();
}
