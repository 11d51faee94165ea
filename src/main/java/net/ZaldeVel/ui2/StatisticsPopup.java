/*
 * Builds and shows the statistics popup: a window with three panels (training, helicopter, news)
 * whose rows are TrainingStatControl and NewsStatControl controls filled from the Sound and
 * NewsSettings singletons. The constructor creates the popup element, builds the window into it,
 * shows it through PopupManager2 and then fills each panel. It also subscribes the OK and
 * window-closed listeners and sets the two checkboxes from Sound. The row controller arrays,
 * heliNames, sortOrder and processed are package fields, so StatisticsOkListener can read them
 * when OK is pressed and push each requested reset back into Sound. Both listeners end in
 * onChanged, which closes the popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.ControlBuilder;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.TabGroup;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.controls.dynamic.PanelCreator;
import de.lessvoid.nifty.controls.scrollpanel.builder.ScrollPanelBuilder;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.SizeValue;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import net.ZaldeVel.config.HelicopterStat;
import net.ZaldeVel.config.NewsEntry;
import net.ZaldeVel.config.NewsSettings;
import net.ZaldeVel.config.Sound;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.FontManager;
import net.ZaldeVel.nifty.NewsStatController;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.nifty.TrainingStatController;
import net.ZaldeVel.view.SimulatorApp;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * One instance is built per opening. The constructor does all the building, so creating the object
 * shows the popup at once.
 */
public final class StatisticsPopup extends BasePopup {
	
	private Screen screen;
	private Nifty nifty;
	/**
	 * Host application. It supplies the screen and Nifty instance and is handed to
	 * NewsSettings.getInstance.
	 */
	SimulatorApp statsHost;
	/**
	 * Localized strings. The header text builders read them through owner.bundle.
	 */
	ResourceBundle bundle;
	// book keeping
	private EventTopicSubscriber<ButtonClickedEvent> okSubscriber;
	private EventTopicSubscriber<WindowClosedEvent> windowClosedSubscriber;
	/**
	 * Popup instance holding the window. Every panel, checkbox and tab group is found by id
	 * beneath it.
	 */
	Element popupElement = null;
	/**
	 * Set by StatisticsOkListener before it applies the resets, so a repeated OK click does
	 * nothing.
	 */
	boolean processed = false; // ok pressed
	/**
	 * Eight event-count rows. Index i matches names[i] in buildTrainingPanel and the Sound reset
	 * the OK listener makes for that index.
	 */
	TrainingStatController[] eventControls;
	/**
	 * Duration rows. Indices 0 to 4 are built, and those are the ones the OK listener reads.
	 */
	TrainingStatController[] durationControls;
	/**
	 * sortOrder[i] is the index into heliNames and the local times array of the helicopter shown
	 * in row i.
	 */
	int[] sortOrder;
	String[] heliNames;
	/**
	 * One row per helicopter in display order, so row i belongs to heliNames[sortOrder[i]].
	 */
	TrainingStatController[] heliControls;

	/**
	 * tab is passed unchanged to setSelectedTabIndex on statisticsTabGroup to pick the panel shown
	 * first.
	 */
	public StatisticsPopup(
			SimulatorApp statsHost, final int tab) {

		// All six sizes are base pixel values multiplied by Simulator.scale, so 740 becomes 1480
		// at scale 2. The last argument is the name returned by getName2.
		super(740 * Simulator.scale, 
				540 * Simulator.scale, 
				600 * Simulator.scale, 
				800 * Simulator.scale, 
				340 * Simulator.scale, 
				340 * Simulator.scale, "popupStatistics");
		this.statsHost = statsHost;
		this.screen = statsHost.getScreen();
		this.nifty = statsHost.getNifty();		
		bundle = Localization.getInstance().getBundle();
		
		// Registers a popup definition under the id getName2() + "Builder" and creates its
		// instance with the id getName2(). That is the name PopupManager2 uses to show, query and
		// close it.
		if (popupElement == null) {
			PopupBuilder popupBuilder = new PopupBuilder(getName2() + "Builder");
			popupBuilder.childLayoutAbsolute();
			popupBuilder.registerPopup(nifty);
			popupElement = nifty.createPopupWithId(getName2() + "Builder", getName2());
		}
	
		// element is inherited from BasePopup. The window, titled with statWindow, is built into
		// popupElement only while it is unset.
		if (element == null)	{

			StatisticsWindowBuilder windowBuilder =	new StatisticsWindowBuilder(
					this, "windowStatistics", bundle.getString("statWindow"));
			element = windowBuilder.build(nifty, screen, popupElement);
		}							    

		// The popup is shown first. The three build methods then add children to panelTraining,
		// panelHelicopter and panelNews, which they find by id inside popupElement.
		PopupManager2.getInstance().showPopup(screen, getName2(), this);
		buildTrainingPanel();
		buildHelicopterPanel();
		buildNewsPanel();
		
	    // create and subscribe to the ok button click and window closed events
		okSubscriber = new StatisticsOkListener(this);
		windowClosedSubscriber = new StatisticsWindowClosedListener(this);
	    nifty.subscribe(
	    		screen, "statisticsButtonOk", ButtonClickedEvent.class, okSubscriber);
	    nifty.subscribe(
	    		screen, "windowStatistics", WindowClosedEvent.class, windowClosedSubscriber);
		// The checkboxes start from the stored Sound settings. StatisticsOkListener reads them
		// back when OK is pressed.
		CheckBox showCheckBox = 
				popupElement.findNiftyControl("checkBoxShowStatisticsAtStart", CheckBox.class);
		showCheckBox.setChecked(Sound.getInstance().isShowStatisticsAtStart());
		CheckBox newsCheckBox = 
				popupElement.findNiftyControl("checkBoxCheckNews", CheckBox.class);
		newsCheckBox.setChecked(Sound.getInstance().isCheckNews());
		final TabGroup mainTabGroup = 
				popupElement.findNiftyControl("statisticsTabGroup", TabGroup.class);
		mainTabGroup.setSelectedTabIndex(tab);
	
	    // Focus goes to the OK button, so keyboard confirmation reaches it. The final layout then
	    // positions everything added above.
	    scheduleFocus(
	    		"statisticsButtonOk");
	    element.layoutElements();
	}

	/**
	 * Shared exit path for both listeners. It closes the popup by its name through PopupManager2.
	 */
	@Override
	public void onChanged() {
		PopupManager2.getInstance().closePopup(getName2());		
	}
	
	/**
	 * Fills panelTraining. First come a header and eight event-count rows under a column panel,
	 * then a spacer, a second header, another spacer and five duration rows in a vertical panel.
	 */
	private void buildTrainingPanel () {
		
		Element trainingPanel = popupElement.findElementById("panelTraining");
		StatisticsTableHeaderPanel tableHeaderPanel = 
				new StatisticsTableHeaderPanel(this);
		Element header = tableHeaderPanel.build(nifty, screen, trainingPanel);		
        
		ActionHeaderText actionText = new ActionHeaderText(this);
        actionText.build(nifty, screen, header);
        
        NumberHeaderText numberText = new NumberHeaderText(this);
        numberText.build(nifty, screen, header);
        
        SinceHeaderText sinceText = new SinceHeaderText(this);
        sinceText.build(nifty, screen, header);      
        
        StatisticsRowPanel rowPanel = new StatisticsRowPanel(this);
        rowPanel.build(nifty, screen, trainingPanel);  

        StatisticsColumnPanel columnPanel = new StatisticsColumnPanel(this);
        Element columns = columnPanel.build(nifty, screen, trainingPanel);      

        // event count loop
        // stat name, number, since
    	String[] names = new String[8];
    	// The names, numbers and times arrays are parallel. Their index order (crash, AR, ballons,
    	// ropes, cargo, reaction, good reaction, chat) must match the order StatisticsOkListener
    	// uses to choose the Sound reset call.
    	names[0] = Localization.getInstance().getBundle().getString("statCrash");
    	names[1] = Localization.getInstance().getBundle().getString("statAR");
    	names[2] = Localization.getInstance().getBundle().getString("statBallons");
    	names[3] = Localization.getInstance().getBundle().getString("statRopes");
    	names[4] = Localization.getInstance().getBundle().getString("statCargo");
    	names[5] = Localization.getInstance().getBundle().getString("statReaction");
    	names[6] = Localization.getInstance().getBundle().getString("statGoodReaction");
    	names[7] = Localization.getInstance().getBundle().getString("statChat");
    	long[] numbers = new long[8];
    	numbers[0] = Sound.getInstance().getCrashCount();
    	numbers[1] = Sound.getInstance().getArCount();
    	numbers[2] = Sound.getInstance().getBallonsCount();
    	numbers[3] = Sound.getInstance().getRopesCount();
    	numbers[4] = Sound.getInstance().getCargoCount();
    	numbers[5] = Sound.getInstance().getReactionCount();
    	numbers[6] = Sound.getInstance().getGoodReactionCount();
    	numbers[7] = Sound.getInstance().getChatCount();
    	Date[] times = new Date[8];
    	times[0] = Sound.getInstance().getCrashSince();
    	times[1] = Sound.getInstance().getArSince();
    	times[2] = Sound.getInstance().getBallonsSince();
    	times[3] = Sound.getInstance().getRopesSince();
    	times[4] = Sound.getInstance().getCargoSince();
    	times[5] = Sound.getInstance().getReactionSince();
    	times[6] = Sound.getInstance().getGoodReactionSince();
    	times[7] = Sound.getInstance().getChatSince();
        eventControls = new TrainingStatController[8];
    	for (int i = 0; i < 8; ++ i) {
            // Control ids run from statNumber.0 to statNumber.7. The thename and reset parameters
            // receive the localized row name and the statReset string.
            ControlBuilder cb = 
            	new ControlBuilder("statNumber." +i, "TrainingStatControl");
            cb.set("thename", names[i]);
            cb.set("reset", bundle.getString("statReset"));
            Element e = cb.build(nifty, screen, columns);
            eventControls[i] = e.getControl(TrainingStatController.class);
            // The second argument is false for these counts. It is true for the duration and
            // helicopter rows.
            eventControls[i].setValue(numbers[i], false);
            eventControls[i].setSince(times[i]);            
    	}
        
        // spacer
        TrainingSpacerAbove spacerAbove = new TrainingSpacerAbove(this);
        spacerAbove.build(nifty, screen, trainingPanel);        
        
        TrainingHeaderPanelBuilder tableHeaderPanel2 = 
				new TrainingHeaderPanelBuilder(this);
		Element header2 = tableHeaderPanel2.build(nifty, screen, trainingPanel);		
        
		TrainingActionTextBuilder actionText2 = new TrainingActionTextBuilder(this);
        actionText2.build(nifty, screen, header2);
        
        TrainingTimesTextBuilder numberText2 = new TrainingTimesTextBuilder(this);
        numberText2.build(nifty, screen, header2);
        
        TrainingSinceTextBuilder sinceText2 = new TrainingSinceTextBuilder(this);
        sinceText2.build(nifty, screen, header2);      
        
        // spacer
        TrainingSpacerBelow spacerBelow = new TrainingSpacerBelow(this);
        spacerBelow.build(nifty, screen, trainingPanel);        
        
        DurationPanelBuilder durationPanel = new DurationPanelBuilder(this);
        Element duration = durationPanel.build(nifty, screen, trainingPanel);
        
        // duration loop
        // stat name, duration, since
        String[] dnames = new String[8];
    	// Only indices 0 to 4 of dnames, ddurations, dtimes and durationControls are set. The loop
    	// below builds exactly those five rows.
    	dnames[0] = Localization.getInstance().getBundle().getString("statTotalTime");
    	dnames[1] = Localization.getInstance().getBundle().getString("statHoverTime");
    	dnames[2] = Localization.getInstance().getBundle().getString("statPromenadeTime");
    	dnames[3] = Localization.getInstance().getBundle().getString("statCage");
    	dnames[4] = Localization.getInstance().getBundle().getString("statOnline");
    	long[] ddurations = new long[5];
    	ddurations[0] = Sound.getInstance().getTotalTime();
      	ddurations[1] = Sound.getInstance().getHoverTime();
      	ddurations[2] = Sound.getInstance().getPromenadeTime();
      	ddurations[3] = Sound.getInstance().getCageTime();
      	ddurations[4] = Sound.getInstance().getOnlineTime();
      	Date[] dtimes = new Date[8];
      	dtimes[0] = Sound.getInstance().getTotalSince();
      	dtimes[1] = Sound.getInstance().getHoverSince();
      	dtimes[2] = Sound.getInstance().getPromenadeSince();
      	dtimes[3] = Sound.getInstance().getCageSince();
      	dtimes[4] = Sound.getInstance().getOnlineSince();
      	durationControls = new TrainingStatController[8];
      	// Ids run from statDuration.0 to statDuration.4. Slot i of durationControls drives the
      	// matching Sound timer reset in StatisticsOkListener.
      	for (int i = 0; i < 5; ++ i) {
              ControlBuilder cb = 
              	new ControlBuilder("statDuration." +i, "TrainingStatControl");
              cb.set("thename", dnames[i]);
              cb.set("reset", bundle.getString("statReset"));
              Element e = cb.build(nifty, screen, duration);
              durationControls[i] = e.getControl(TrainingStatController.class);
              durationControls[i].setValue(ddurations[i], true);
              durationControls[i].setSince(dtimes[i]);
      	}        
	}
	
	/**
	 * Fills panelHelicopter with a header, a spacer and a vertically scrolling list that has one
	 * TrainingStatControl row per helicopter from Sound, sorted by HelicopterStat.time with the
	 * largest first.
	 */
	private void buildHelicopterPanel () {
		
		Element helicopterPanel = popupElement.findElementById("panelHelicopter");
		HelicopterHeaderPanelBuilder tableHeaderPanel = 
				new HelicopterHeaderPanelBuilder(this);
		Element panelHeader = tableHeaderPanel.build(nifty, screen, helicopterPanel);		
        
		HelicopterTextBuilder actionText = new HelicopterTextBuilder(this);
        actionText.build(nifty, screen, panelHeader);
        
        HelicopterTimesTextBuilder numberText = new HelicopterTimesTextBuilder(this);
        numberText.build(nifty, screen, panelHeader);
        
        HelicopterSinceTextBuilder sinceText = new HelicopterSinceTextBuilder(this);
        sinceText.build(nifty, screen, panelHeader);      
        
        HelicopterSpacerBuilder spacerBelow = new HelicopterSpacerBuilder(this);
        spacerBelow.build(nifty, screen, helicopterPanel);        
        
        // build scroll panel area
        PanelCreator scrollPanelPanelCreator = new PanelCreator();
        scrollPanelPanelCreator.setWidth("100%");
        scrollPanelPanelCreator.setHeight(264 * Simulator.scale + "px");
        scrollPanelPanelCreator.setChildLayout("vertical");
        Element scrollPanelPanel = scrollPanelPanelCreator.create(nifty, screen, helicopterPanel); 
        ScrollPanelBuilder scrollPanelBuilder = new ScrollPanelBuilder("helicopterScroll");
        scrollPanelBuilder.width(690 * Simulator.scale + "px");
        scrollPanelBuilder.height(300 * Simulator.scale + "px");
        scrollPanelBuilder.childLayoutCenter();
        scrollPanelBuilder.childClip(true);
        scrollPanelBuilder.set("horizontal", "false");
        scrollPanelBuilder.font(FontManager.getInstance().getFontFileName());        
        scrollPanelBuilder.focusable(false);        
        scrollPanelBuilder.style("base-font");
        scrollPanelBuilder.set("vertical", "true");
    	scrollPanelBuilder.set("stepSizeY", 
    			String.valueOf(18 * Simulator.scale));
        scrollPanelBuilder.set("buttonStepSize", 
       			String.valueOf(18 * Simulator.scale));
        Element scrollPanel = scrollPanelBuilder.build(nifty, screen, scrollPanelPanel);
        scrollPanel.layoutElements();
        // Rows go into a panel created under the scroll panel's child root element, which is found
        // by its #nifty-scrollpanel-child-root id after the scroll panel has been laid out.
        Element scrollPanelClip = 
        		scrollPanel.findElementById("#nifty-scrollpanel-child-root");
        PanelCreator newsCreator = new PanelCreator();
        newsCreator.setHeight(300 * Simulator.scale + "px");
        newsCreator.setChildLayout("vertical");
        newsCreator.setChildClip("true");
        newsCreator.setFocusable("true");
        Element scrollPanelContent = newsCreator.create(nifty, screen, scrollPanelClip);
        scrollPanel.layoutElements();      
        
        // heliNames and times are filled in the map's key iteration order, which HashMap leaves
        // unspecified. The arrays are sized by getHelicopterCount, so the map may hold no more
        // entries than that.
        int cnt = Sound.getInstance().getHelicopterCount();
        
        sortOrder = new int[cnt];
        long[] times = new long[cnt];
        heliNames = new String[cnt];
        int n = 0;
        for (int i = 0; i < cnt; ++ i) {
        	sortOrder[i] = i;
        }
        HashMap<String, HelicopterStat> map = Sound.getInstance().getHelicopterStats();
        Iterator<String> nit = map.keySet().iterator();
        while(nit.hasNext()){
        	heliNames[n] = nit.next();
        	times[n] = map.get(heliNames[n]).time;
        	++n;
        }
        // sort by time, longest first
        for (int i = 0; i < cnt - 1; ++ i) {
        	for (int j = i + 1; j < cnt; ++ j) {
        		if (times[sortOrder[i]] < times[sortOrder[j]])	{
        			int temp = sortOrder[i];
        			sortOrder[i] = sortOrder[j];
        			sortOrder[j] = temp;
        		}
        	}
        }
        // Row i shows heliNames[sortOrder[i]], its time and its since date. Ids run from
        // statHeli.0 upward in display order, and with cnt zero no rows are built.
        heliControls = new TrainingStatController[cnt];
        for (int i = 0; i < cnt; ++ i) {
            ControlBuilder cb = 
                	new ControlBuilder("statHeli." +i, "TrainingStatControl");
            cb.set("thename", heliNames[sortOrder[i]]);
            cb.set("reset", bundle.getString("statReset"));	            
            Element e = cb.build(nifty, screen, scrollPanelContent);
            heliControls[i] = e.getControl(TrainingStatController.class);
            heliControls[i].setValue(times[sortOrder[i]], true);
            heliControls[i].setSince(map.get(heliNames[sortOrder[i]]).since);
            scrollPanel.addChild(e);

         }
        // The content is sized to fit every row at 22 scaled px each, so 10 helicopters at scale 1
        // give 220px. The parent is then laid out so the new constraints take effect.
        scrollPanelContent.setConstraintWidth(new SizeValue(660 * Simulator.scale + "px"));
        scrollPanelContent.setConstraintHeight(new SizeValue(cnt* 22 * Simulator.scale + "px"));
        scrollPanelContent.setConstraintX(new SizeValue(0 * Simulator.scale + "px"));
        scrollPanelContent.setConstraintY(new SizeValue(0 * Simulator.scale + "px"));
        scrollPanelContent.getParent().layoutElements();        
	}
	
	/**
	 * Fills panelNews with a header strip holding two header texts, a further header panel and a
	 * scrolling list of NewsStatControl rows, one per NewsSettings entry in Vector order.
	 */
	private void buildNewsPanel () {
		
		Element newsPanel = popupElement.findElementById("panelNews");
		NewsHeaderPanelBuilder tableHeaderPanel = 
				new NewsHeaderPanelBuilder(this);
		Element panelHeader = tableHeaderPanel.build(nifty, screen, newsPanel);		
        
		StatisticsNewsHeaderText actionText = new StatisticsNewsHeaderText(this);
        actionText.build(nifty, screen, panelHeader);
        
        StatisticsDateHeaderText numberText = new StatisticsDateHeaderText(this);
        numberText.build(nifty, screen, panelHeader);
        
        StatisticsHeaderPanel sinceText = new StatisticsHeaderPanel(this);
        sinceText.build(nifty, screen, newsPanel);      
        
        // build scroll panel area
        PanelCreator scrollPanelPanelCreator = new PanelCreator();
        scrollPanelPanelCreator.setWidth("100%");
        scrollPanelPanelCreator.setHeight(264 * Simulator.scale + "px");
        scrollPanelPanelCreator.setChildLayout("vertical");
        Element newsScrollPanelPanel = scrollPanelPanelCreator.create(nifty, screen, newsPanel); 
        ScrollPanelBuilder scrollPanelBuilder = new ScrollPanelBuilder("newsScroll");
        scrollPanelBuilder.width(690 * Simulator.scale + "px");
        scrollPanelBuilder.height(300 * Simulator.scale + "px");
        scrollPanelBuilder.childLayoutCenter();
        scrollPanelBuilder.childClip(true);
        scrollPanelBuilder.set("horizontal", "false");
        scrollPanelBuilder.font(FontManager.getInstance().getFontFileName());        
        scrollPanelBuilder.focusable(false);        
        scrollPanelBuilder.style("base-font");
        scrollPanelBuilder.set("vertical", "true");
    	scrollPanelBuilder.set("stepSizeY", 
    			String.valueOf(18 * Simulator.scale));
        scrollPanelBuilder.set("buttonStepSize", 
       			String.valueOf(18 * Simulator.scale));
        Element newsScrollPanel = scrollPanelBuilder.build(nifty, screen, newsScrollPanelPanel);
        newsScrollPanel.layoutElements();
        Element newsScrollPanelClip = 
        		newsScrollPanel.findElementById("#nifty-scrollpanel-child-root");
        PanelCreator newsCreator = new PanelCreator();
        newsCreator.setHeight(300 * Simulator.scale + "px");
        newsCreator.setChildLayout("vertical");
        newsCreator.setChildClip("true");
        newsCreator.setFocusable("true");
        Element newsContent = newsCreator.create(nifty, screen, newsScrollPanelClip);
        newsScrollPanel.layoutElements();        
        // NewsSettings is obtained with statsHost. An empty Vector leaves the list with no rows
        // and a content height of zero.
        Vector<NewsEntry> news = NewsSettings.getInstance(statsHost).getEntries();
        int size =  news.size();
        for (int i = 0; i < size ; ++ i) {
        	ControlBuilder controlBuilder =	new ControlBuilder(
        			"statNews." +i, "NewsStatControl");
            // FontManager.fitText shortens the entry text to fit 480 scaled px. The online
            // parameter gets the statDetails caption, and setOnline below gets the entry's www
            // value.
            controlBuilder.set("thename", 
            		FontManager.getInstance().fitText(
            				news.get(i).text, 480 * Simulator.scale));	            
            controlBuilder.set("online", bundle.getString("statDetails"));	            
            Element e = controlBuilder.build(nifty, screen, newsContent);			
            NewsStatController control = e.getControl(NewsStatController.class);
            // The date is passed as separate year, month and day fields taken from the entry.
            control.setDate(news.get(i).year, news.get(i).month, news.get(i).day);
            control.setOnline(news.get(i).www);	            
            newsScrollPanel.addChild(e);
         }
        // Height is 22 scaled px per entry, so 5 entries at scale 2 give 220px. The parent is laid
        // out afterwards so the constraints take effect.
        newsContent.setConstraintWidth(new SizeValue(660 * Simulator.scale + "px"));
        newsContent.setConstraintHeight(new SizeValue(size* 22 * Simulator.scale + "px"));
        newsContent.setConstraintX(new SizeValue(0 * Simulator.scale + "px"));
        newsContent.setConstraintY(new SizeValue(0 * Simulator.scale + "px"));
        newsContent.getParent().layoutElements();        
	}
}
