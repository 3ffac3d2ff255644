/*
 * Creates the <catalina.base>/data folder, and any missing parents, with mkdirs, then logs its
 * path.
 */
package br.zendevan.config;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * PersistenceModuleConfig cria, se ainda não existe, a pasta de persistência
 * &lt;catalina.base&gt;/data.
 */
public class PersistenceModuleConfig implements ModuleConfig {
    private static Logger logger = Logger
            .getLogger(PersistenceModuleConfig.class);

    public PersistenceModuleConfig() {
        super();
    }

    @Override
    public void setup() {
        final File data = new File(System.getProperty("catalina.base"), "data");
        // The boolean result is ignored, so an already existing folder (false) is not treated as
        // an error.
        data.mkdirs();
        logger.info("Pasta de persistência: " + data);
    }

}
