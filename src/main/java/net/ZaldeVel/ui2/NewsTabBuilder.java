/*
 * Builds the news statistics tab, whose content is a vertical panel with the id panelNews.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.tabs.builder.TabBuilder;

final class NewsTabBuilder extends TabBuilder {

  NewsTabBuilder(final StatisticsTabGroupBuilder group, final String id) {
    super(id);
			
    panel(new NewsPanelBuilder(this, "panelNews"));
  }
   
}
