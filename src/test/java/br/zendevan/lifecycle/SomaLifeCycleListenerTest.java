/*
 * Runs embedded Tomcat servers in a temporary base folder and checks the Soma listeners through
 * their log output, plus one factory check. The server test writes its own log4j file so module
 * messages land in soma.log. It then creates an XML file after start and polls that log. The
 * context test captures the listener's logger in memory, and both tests compare the text with
 * assertEmOrdem.
 */
package br.zendevan.lifecycle;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.catalina.startup.Tomcat;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Testes dos listeners do servidor Soma num Tomcat embutido.
 */
public class SomaLifeCycleListenerTest {
    /**
     * Each test gets a fresh folder, deleted afterwards, used as the Tomcat base.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void servidorConfiguraOsModulosEmOrdemEObservaAPastaXml()
            throws Exception {
        final File base = pasta.getRoot();
        final File log = new File(base, "soma.log");
        new File(base, "conf").mkdirs();
        // The pattern %c{1}: %m puts the simple class name before each message, which is what
        // fragments like "FSWConfig:" match.
        Files.write(new File(base, "conf/log4j.properties").toPath(),
                Arrays.asList("log4j.rootLogger=INFO, arquivo",
                        "log4j.appender.arquivo=org.apache.log4j.FileAppender",
                        "log4j.appender.arquivo.File=" + log.getPath(),
                        "log4j.appender.arquivo.layout=org.apache.log4j.PatternLayout",
                        "log4j.appender.arquivo.layout.ConversionPattern=%c{1}: %m%n"));
        final Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(base.getPath());
        tomcat.getServer().addLifecycleListener(new SomaLifeCycleListener());
        tomcat.start();
        // The file is written only after start, when the watcher is registered, so it yields the
        // ENTRY_CREATE line.
        Files.write(new File(base, "data/xml/pedido.xml").toPath(),
                "<soma/>".getBytes("UTF-8"));
        String texto = "";
        // The watcher logs on its own thread, so the test polls every 100 ms up to 100 times
        // (about 10 s), stopping once "pedido.xml" appears.
        for (int i = 0; i < 100 && !texto.contains("pedido.xml"); i++) {
            Thread.sleep(100);
            texto = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        }
        tomcat.stop();
        tomcat.destroy();
        assertEmOrdem(texto, "PathAndLogModuleConfig:",
                "PersistenceModuleConfig:", "XMLPersistenceModuleConfig:",
                "FSWConfig:", "ENTRY_CREATE: pedido.xml");
    }

    @Test
    public void contextoMostraOsBannersAoIniciarEParar() throws Exception {
        final StringWriter saida = new StringWriter();
        Logger.getLogger(SomaContextLifeCycleListener.class)
                .addAppender(new WriterAppender(new SimpleLayout(), saida));
        // The name is set before start so both banners include 'pedidos'.
        final SomaContextLifeCycleListener listener = new SomaContextLifeCycleListener();
        listener.setContextName("pedidos");
        final Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(pasta.getRoot().getPath());
        tomcat.addContext("/pedidos", pasta.getRoot().getPath())
                .addLifecycleListener(listener);
        tomcat.start();
        tomcat.stop();
        tomcat.destroy();
        assertEmOrdem(saida.toString(), "Iniciando o contexto 'pedidos'",
                "Contexto 'pedidos' iniciado", "Destruindo o contexto 'pedidos'",
                "Contexto 'pedidos' destruido");
    }

    @Test
    public void fabricaRecusaClasseForaDaLista() {
        // The test expects a class outside the factory's list to give null rather than an
        // exception.
        assertNull(new MyModuleConfigFactory().create("java.lang.Object"));
    }

    private static void assertEmOrdem(final String texto,
            final String... trechos) {
        // Starting at -1 lets the first fragment match at 0. A missing fragment gives indexOf -1,
        // which is never greater, so it fails too. E.g. positions 5, 40 pass; 5, 3 fail.
        int anterior = -1;
        for (final String trecho : trechos) {
            final int posicao = texto.indexOf(trecho);
            assertTrue("'" + trecho + "' fora de ordem em:\n" + texto,
                    posicao > anterior);
            anterior = posicao;
        }
    }

}
