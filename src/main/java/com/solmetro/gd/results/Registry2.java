/*
 * Declares a package-private class with no fields, constructors or methods.
 */
package com.solmetro.gd.results;

class Registry2 {

}
