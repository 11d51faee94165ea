/*
 * Builds the header bar in the "helixbar" style, holding the localized title; the parent is kept
 * so HeaderTextBuilder can reach the bundle.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.builder.PanelBuilder;

final class HeaderPanelBuilder extends PanelBuilder {

  PromenadeLeftColumnBuilder parent;

  HeaderPanelBuilder(PromenadeLeftColumnBuilder promenadeLeftColumnBuilder) {
    this.parent = promenadeLeftColumnBuilder;
    style("helixbar");
    text(new HeaderTextBuilder(this));
  }
}
