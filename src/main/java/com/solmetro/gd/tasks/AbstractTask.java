/*
 * Declares an abstract base class with no members, so subclasses inherit only Object's behaviour.
 */
package com.solmetro.gd.tasks;

public abstract class AbstractTask {
}
