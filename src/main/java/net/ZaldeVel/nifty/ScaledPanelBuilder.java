/*
 * Panel builder 10 px high times Simulator.scale at construction: 10 px at scale 1, 20 px at scale
 * 2.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.builder.PanelBuilder;

import net.ZaldeVel.menu.Simulator;

final class ScaledPanelBuilder extends PanelBuilder{
	//constructor
	ScaledPanelBuilder(SliderPanelBuilder parent){
		this.height(10*Simulator.scale+"px");		
	}	

}
