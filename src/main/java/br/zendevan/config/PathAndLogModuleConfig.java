/*
 * Points log4j's PropertyConfigurator at conf/log4j.properties under the catalina.base system
 * property. It then logs the base path through the appenders that file defines, so the log line
 * must come after configure.
 */
package br.zendevan.config;

import java.io.File;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * PathAndLogModuleConfig configura o caminho do servidor e o log: lê o log4j
 * de &lt;catalina.base&gt;/conf/log4j.properties.
 */
public class PathAndLogModuleConfig implements ModuleConfig {
    private static Logger logger = Logger
            .getLogger(PathAndLogModuleConfig.class);

    public PathAndLogModuleConfig() {
        super();
    }

    @Override
    public void setup() {
        // If catalina.base is unset this is null, and File(null, child) resolves
        // conf/log4j.properties against the working directory.
        final String catalinaBase = System.getProperty("catalina.base");
        final File log4j = new File(catalinaBase, "conf/log4j.properties");
        PropertyConfigurator.configure(log4j.getPath());
        logger.info("Caminho do servidor: " + catalinaBase
                + "; log configurado por " + log4j);
    }

}
