/*
 * Stacks the curve editor's rows vertically: unless the window is in STICK_CURVE mode, a header
 * and seven value rows, each followed by a separator; then the name selection, name, helix bar,
 * comment and save button rows with their separators.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.builder.PanelBuilder;

final class CurveEditorPanelBuilder extends PanelBuilder {

	/**
	 * The enclosing window builder; its own owner supplies the mode that is checked below.
	 */
	final SecondaryStickWindowBuilder owner;

	CurveEditorPanelBuilder(SecondaryStickWindowBuilder secondaryStickWindowPanelBuilder, String prefix) {
		super();
		owner = secondaryStickWindowPanelBuilder;

		childLayoutVertical();

		// The stick curve view has no header and value rows
		if(owner.owner.mode != ViewKind.STICK_CURVE) {

			panel(new CurveHeaderPanelBuilder(this, prefix));
			panel(new SeparatorMiddleBuilder(this));

			// Seven value rows, indexed 0 to 6, each passed its index.
			for(int i = 0; i < 7; i++) {
				panel(new RowBuilder(this, i));
				panel(new SeparatorBottomBuilder(this));
			}

		}

		panel(new SeparatorGapBuilder(this));
		panel(new SelectNameBarBuilder(this));
		panel(new SeparatorLowerBuilder(this));

		panel(new NameRowBuilder(this));

		panel(new SeparatorEndBuilder(this));
		panel(new HelixBarPanelBuilder(this));
		panel(new SeparatorTopBuilder(this));
		panel(new CommentRowBuilder(this));
		panel(new SpacerBuilder(this));
		panel(new AskSaveButtonsRowBuilder(this));
	}
}
