/*
 * Provides a concrete, instantiable subclass of AbstractTask that adds no members of its own.
 */
package com.solmetro.gd.tasks;

public class DefaultTask extends AbstractTask {
}
