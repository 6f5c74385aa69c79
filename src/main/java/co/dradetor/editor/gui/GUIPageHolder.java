/*
 * An empty class with no fields or methods.
 */
package co.dradetor.editor.gui;

public class GUIPageHolder {

}
