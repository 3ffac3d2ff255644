/*
 * Contract for building a ModuleConfig from its fully qualified class name.
 */
package br.zendevan.config;

public interface ModuleConfigFactory {
	public ModuleConfig create( String fullClassName );
}
