/*
 * Clipped image slot, 300 scaled units wide, in the content row; the caller supplies its id.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.ImageBuilder;
import net.ZaldeVel.menu.Simulator;

final class PreviewImage extends ImageBuilder {
  PreviewImage(final ContentRowPanel contentRowPanel,
               final String id) {
    super(id);
    childClip(true);
    width(300*Simulator.scale + "px");
  }
}
