/*
 * Tomcat lifecycle listener that starts the application's modules through a factory loaded by
 * reflection when the class is loaded. On after_init it creates and sets up the path/log,
 * persistence and XML persistence modules, in that order. On start it sets up the FSW module.
 * Other event types do nothing.
 */
package br.zendevan.lifecycle;

import br.zendevan.config.ModuleConfig;
import br.zendevan.config.ModuleConfigFactory;

import org.apache.catalina.LifecycleEvent;
import org.apache.catalina.LifecycleListener;

public class SomaLifeCycleListener implements LifecycleListener {
	static ModuleConfigFactory moduleConfigFactory = null;
	
	static {
		try {
			// Any failure here is swallowed and leaves the factory null, which turns every later
			// event into a no-op.
			moduleConfigFactory = (ModuleConfigFactory) Class.forName("br.zendevan.lifecycle.MyModuleConfigFactory").newInstance();
		} catch (final Exception e) {}
	}
	
	public SomaLifeCycleListener() {
		super();
	}

	public void lifecycleEvent(LifecycleEvent event) {
		if ( moduleConfigFactory == null ) return;

		if (event.getType().equals("after_init")) {
			/*
			 * Inicializar os módulos por ordem de importação.
			 * Por exemplo, um módulo pode usar o PersistenceModule.
			 */
			ModuleConfig path = moduleConfigFactory
					.create("br.zendevan.config.PathAndLogModuleConfig");
			path.setup();
			ModuleConfig persistence = moduleConfigFactory
					.create("br.zendevan.config.PersistenceModuleConfig");
			persistence.setup();
			ModuleConfig xmlPersistence = moduleConfigFactory
					.create("br.zendevan.config.XMLPersistenceModuleConfig");
			xmlPersistence.setup();

		} else if (event.getType().equals("start")) {
			// The FSW module runs on start, which Tomcat fires after the after_init modules are
			// already set up.
			ModuleConfig fswConfig = moduleConfigFactory
					.create("br.zendevan.config.FSWConfig");
			fswConfig.setup();

		}
	}

}
