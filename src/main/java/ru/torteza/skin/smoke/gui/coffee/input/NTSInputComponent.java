/*
 * Lets callers read the unmodified text entered in an input component.
 */
package ru.torteza.skin.smoke.gui.coffee.input;

public interface NTSInputComponent {
    public String getOriginalText();
}
