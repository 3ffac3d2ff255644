package br.zendevan.lifecycle;

import br.zendevan.config.ModuleConfig;
import br.zendevan.config.ModuleConfigFactory;

/**
 * MyModuleConfigFactory é uma implementação de ModuleConfigFactory específica
 * para ser inicializado e inicializar pelo LifeCycle desse projeto.
 * 
 * Somente os módulos de uma lista fixa de nomes de classe podem ser
 * carregados.
 */
class MyModuleConfigFactory implements ModuleConfigFactory {
    /**
     * The public no-arg constructor lets SomaLifeCycleListener create this package-private class
     * by reflection.
     */
    public MyModuleConfigFactory() {
        super();
    }

    /**
     * Cria uma instância de uma classe que implemente a interface ModuleConfig
     * a partir do nome da classe qualificado.
     * 
     * @param fullClassName -
     *                nome da classe qualificado (ou seja, com pacote)
     * @return Instância que implementa a interface ModuleConfig e
     *         corresponde ao nome enviado. Se o módulo não está disponível para
     *         ser iniciado, será retornado null.
     */
    @Override
    public ModuleConfig create(final String fullClassName) {
        // Allow-list: any other name, including null, returns null without loading a class.
        final String[] fullClassNames = {"br.zendevan.config.FSWConfig",
                "br.zendevan.config.PathAndLogModuleConfig",
                "br.zendevan.config.PersistenceModuleConfig",
                "br.zendevan.config.XMLPersistenceModuleConfig"};

        boolean checked = false;
        for (final String className : fullClassNames) {
            // Calling equals on the listed name keeps a null argument from throwing.
            if (className.equals(fullClassName)) {
                checked = true;
                break;
            }
        }

        return (checked ? this.loadAndCreate(fullClassName) : null);
    }

    /**
     * Método auxiliar para criar uma instância de um módulo de
     * inicialização.
     * 
     * @param fullClassName -
     *                nome da classe qualificado (ou seja, com pacote)
     * 
     * @return Instância que implementa a interface ModuleConfig e
     *         corresponde ao nome enviado.
     */
    private ModuleConfig loadAndCreate(final String fullClassName) {
        Class clazz = null;
        ModuleConfig moduleConfig = null;
        try {
            // Loading the class also runs its static initializers.
            clazz = Class.forName(fullClassName);
        } catch (final ClassNotFoundException e) {
            return null;
        }
        try {
            // Needs an accessible no-arg constructor; a listed class that does not implement
            // ModuleConfig throws ClassCastException here instead of returning null.
            moduleConfig = (ModuleConfig) clazz.newInstance();
        } catch (final InstantiationException e) {
            return null;
        } catch (final IllegalAccessException e) {
            return null;
        }
        return moduleConfig;
    }

}
