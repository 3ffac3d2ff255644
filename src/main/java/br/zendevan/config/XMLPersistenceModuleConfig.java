package br.zendevan.config;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * XMLPersistenceModuleConfig cria, dentro da pasta de persistência, a pasta
 * dos arquivos XML: &lt;catalina.base&gt;/data/xml.
 */
public class XMLPersistenceModuleConfig implements ModuleConfig {
    private static Logger logger = Logger
            .getLogger(XMLPersistenceModuleConfig.class);

    public XMLPersistenceModuleConfig() {
        super();
    }

    @Override
    public void setup() {
        final File xml = new File(System.getProperty("catalina.base"),
                "data/xml");
        // mkdirs also creates data if missing. The watcher needs this folder to exist before it
        // registers.
        xml.mkdirs();
        logger.info("Pasta de persistência XML: " + xml);
    }

}
