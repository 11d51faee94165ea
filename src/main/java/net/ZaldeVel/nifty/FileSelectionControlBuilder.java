/*
 * Binds the file-selection control to its controller and to Nifty's menu input mapping, then adds
 * its 600-unit content panel.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ControlDefinitionBuilder;

/** 
 * Definition of the file-selection control.
 */
final class FileSelectionControlBuilder extends ControlDefinitionBuilder {
    FileSelectionControlBuilder(ControlManager parent, String id) {
        super(id);
        // The controller is given as a fully qualified name string, so renaming or moving that
        // class must be matched here.
        controller("net.ZaldeVel.nifty.FileSelectionController");
        inputMapping("de.lessvoid.nifty.input.mapping.MenuInputMapping");
        panel(new FileSelectionContentBuilder(this));
    }
}
