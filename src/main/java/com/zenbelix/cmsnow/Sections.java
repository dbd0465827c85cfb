/*
 * Holds an id and a section name as package-private strings.
 */
package com.zenbelix.cmsnow;

public class Sections {
    String id;
    String section;

}
