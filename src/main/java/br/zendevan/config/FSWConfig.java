/*
 * Watches <catalina.base>/data/xml for create, modify and delete events. setup registers a
 * WatchService on the folder and hands it to a daemon thread, which blocks on take(), logs each
 * event's kind and file name, and resets the key. If creating or registering the service throws
 * IOException, setup logs the error and returns without starting the thread. The folder must
 * already exist when setup runs, because register needs a real directory.
 */
package br.zendevan.config;

import static java.nio.file.StandardWatchEventKinds.ENTRY_CREATE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_DELETE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_MODIFY;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

import org.apache.log4j.Logger;

/**
 * FSWConfig (file system watcher) observa a pasta &lt;catalina.base&gt;/data/xml
 * numa thread daemon e registra no log cada arquivo criado, modificado ou
 * apagado nela.
 */
public class FSWConfig implements ModuleConfig {
    private static Logger logger = Logger.getLogger(FSWConfig.class);

    public FSWConfig() {
        super();
    }

    @Override
    public void setup() {
        final Path xml = Paths.get(System.getProperty("catalina.base"), "data",
                "xml");
        final WatchService watchService;
        try {
            watchService = FileSystems.getDefault().newWatchService();
            // Each event's context is the path relative to xml, so a new file logs as just its
            // name, e.g. "ENTRY_CREATE: pedido.xml".
            xml.register(watchService, ENTRY_CREATE, ENTRY_MODIFY, ENTRY_DELETE);
        } catch (final IOException e) {
            logger.error("Não foi possível observar a pasta " + xml, e);
            return;
        }
        final Thread thread = new Thread(() -> {
            while (true) {
                final WatchKey key;
                try {
                    // take blocks until a key is signalled; an interrupt is the only exit from the
                    // loop.
                    key = watchService.take();
                } catch (final InterruptedException e) {
                    return;
                }
                for (final WatchEvent<?> event : key.pollEvents()) {
                    logger.info(event.kind().name() + ": " + event.context());
                }
                // Without reset the key is not queued again, and no further events for the folder
                // would reach take.
                key.reset();
            }
        }, "FSW " + xml);
        // As a daemon, this endless thread does not keep the JVM alive at shutdown.
        thread.setDaemon(true);
        thread.start();
        logger.info("Observando a pasta " + xml);
    }

}
