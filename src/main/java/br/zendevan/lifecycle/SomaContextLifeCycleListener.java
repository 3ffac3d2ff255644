package br.zendevan.lifecycle;

import org.apache.catalina.LifecycleEvent;
import org.apache.catalina.LifecycleListener;
import org.apache.log4j.Logger;

/**
 * SomaContextLifeCycleListener é um listener para controlar os eventos de
 * ciclo de vida de um contexto.
 */
public class SomaContextLifeCycleListener implements LifecycleListener {
    /**
     * A static logger shared by all listener instances; every message is logged at INFO level.
     */
    private static Logger logger = Logger
            .getLogger(SomaContextLifeCycleListener.class);
    /**
     * This placeholder appears in the log until Tomcat sets the contextName attribute from
     * context.xml through setContextName.
     */
    private String contextName = "Atualizar o paramentro contextName no "
            + "context.xml";

    /**
     * The no-arg constructor lets Tomcat create the listener from context.xml before it sets
     * attributes.
     */
    public SomaContextLifeCycleListener() {
        super();
    }

    /**
     * Método chamado quando um evento do ciclo de vida acontece:
     *  - configure_start: o servidor está iniciando o contexto que esta listener esta configurado;
     *  - after_start: o contexto esta inicializado;
     *  - before_stop: o servidor esta destruindo o contexto atual;
     *  - after_stop: o contexto atual foi destruido;
     */
    @Override
    public void lifecycleEvent(LifecycleEvent event) {
        // These literals equal Tomcat's Lifecycle event type constants; any other event type is
        // ignored.
        if (event.getType().equals("configure_start")) {
            logger.info("******************************************************");
            logger.info("          Iniciando o contexto '"  + this.contextName + "'");
            logger.info("******************************************************");
        } else if (event.getType().equals("after_start")) {
            logger.info("******************************************************");
            logger.info("          Contexto '" + this.contextName + "' iniciado");
            logger.info("******************************************************");
        } else if (event.getType().equals("before_stop")) {
            logger.info("******************************************************");
            logger.info("          Destruindo o contexto '" + this.contextName
                    + "'");
            logger.info("******************************************************");
        } else if (event.getType().equals("after_stop")) {
            logger.info("******************************************************");
            logger.info("          Contexto '" + this.contextName + "' destruido");
            logger.info("******************************************************");
        }
    }

    /**
     * Get do nome do contexto desse Listener.
     * 
     * @return valor do nome do contexto chamado
     */
    public String getContextName() {
        return contextName;
    }

    /**
     * Set do nome do contexto, serve para o listener mostrar nas mensagens de
     * inicialização e destruição do contexto. 
     * 
     * @param contextName
     *            nome do contexto associado a esse listener.
     */
    public void setContextName(String contextName) {
        // A null name is stored as it is and shows up as 'null' in the messages.
        this.contextName = contextName;
    }

}
