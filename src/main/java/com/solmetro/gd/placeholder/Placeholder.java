package com.solmetro.gd.placeholder;

/**
 * Empty class without members.
 */
public class Placeholder
{
}
