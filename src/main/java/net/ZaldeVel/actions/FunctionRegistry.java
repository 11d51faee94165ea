/*
 * Holds one ordered list of every Function that controls can be bound to, and derives from it a
 * name map plus repeatable and stateful sublists, with tables that translate between sublist
 * positions and list indices. populate must run first, because until it does every collection and
 * table is null and any lookup that reaches them throws NullPointerException. The order in which
 * populate adds functions fixes the index that indexOf and indicesOf return. getNames and
 * getLocalizedNames both put "none" at position 0, so each position is one above the function or
 * stateful index it names.
 */
package net.ZaldeVel.actions;

import java.util.HashMap;
import java.util.Vector;

import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.view.SimulatorApp;

/**
 * Each populate call replaces every collection and table with new ones built from fresh Function
 * objects. Repeated calls therefore rebuild the registry rather than add to it, and any Function
 * handed out earlier belongs to the old set.
 */
public final class FunctionRegistry {

    /**
     * Singleton instance for this object.
     */
    private static FunctionRegistry   instance = null;
    /** All the functions that can be assigned to controls. */
    private Vector functions;
    /** Functions flagged as repeatable. */
    private Vector repeatableFunctions;
    /** Functions flagged as stateful. */
    private Vector statefulFunctions;
    /** Translation from stateful function index to Function index. */
    private int[]  statefulToFunctionIndex;
    /** Translation from Function index to stateful function index. */
    private int[]  functionToStatefulIndex;
    /** Translation from Function index to repeatable function index. */
    private int[]  functionToRepeatableIndex;
    /** Translation from repeatable function index to Function index. */
    private int[]  repeatableToFunctionIndex;
    /** Registry of functions by name for easy lookup. */
    private HashMap functionsByName;

    /**
     * Return the singleton instance for this class.
     * @return singleton instance for this class.
     */
    public static FunctionRegistry getInstance() {
        // The instance is created on the first call only, and it holds no functions until populate
        // is called on it.
        if (instance == null) {
            instance = new FunctionRegistry();
        }
        return instance;
    }

    /** Hidden Constructor. */
    private FunctionRegistry() {
    }

    /**
     * Maps a position in the stateful sublist to the function's index in the full list. The input
     * must be below the number of stateful functions, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int statefulToFunction(int sIndex) {

        // Negative input, such as the -1 used for no function, comes straight back as -1 without
        // touching the table, so this path also works before populate.
        if (sIndex < 0) {
            return -1;
        }
        return statefulToFunctionIndex[sIndex];
    }

    /**
     * Returns the function's position in the stateful sublist, or -1 when the function at fIndex
     * is not stateful. fIndex must be below the size of the full list.
     */
    public final int functionToStateful(int fIndex) {

        if (fIndex < 0) {
            return -1;
        }
        return functionToStatefulIndex[fIndex];
    }

    /**
     * Returns the function's position in the repeatable sublist, or -1 when it is not repeatable.
     * The same negative guard lets a -1 from indexOf pass through unchanged.
     */
    public final int functionToRepeatable(int fIndex) {

        if (fIndex < 0) {
            return -1;
        }
        return functionToRepeatableIndex[fIndex];
    }

    /**
     * Reverses functionToRepeatable for valid positions:
     * repeatableToFunction(functionToRepeatable(i)) gives back i for every repeatable function i.
     */
    public final int repeatableToFunction(int rIndex) {

        if (rIndex < 0) {
            return -1;
        }
        return repeatableToFunctionIndex[rIndex];
    }

    /**
     * populate actions function list.
     *
     * @param view simulator view
     */
    public final void populate(SimulatorApp view) {

        // Each new entry goes at the end, so its position here is its function index. Inserting an
        // entry in the middle shifts the index of every entry after it, and so changes what any
        // index obtained earlier from indexOf refers to.
        functions = new Vector();
        // Each Function receives the view before it is listed, because execute in several of them
        // reads the protected view field. A function added without setView keeps view null.
        ToggleReplayAction toggleReplayAction = new ToggleReplayAction();
        toggleReplayAction.setView(view);
        functions.add(toggleReplayAction);
        ToggleFollowAction toggleFollowAction = new ToggleFollowAction();
        toggleFollowAction.setView(view);
        functions.add(toggleFollowAction);
        AutoRotationAction autoRotationAction = new AutoRotationAction();
        autoRotationAction.setView(view);
        functions.add(autoRotationAction);
        AirportSelectionAction airportSelectionAction = new AirportSelectionAction();
        airportSelectionAction.setView(view);
        functions.add(airportSelectionAction);
        HelicopterSelectionAction helicopterSelectionAction = new HelicopterSelectionAction();
        helicopterSelectionAction.setView(view);
        functions.add(helicopterSelectionAction);
        UtilitySelectionAction utilitySelectionAction = new UtilitySelectionAction();
        utilitySelectionAction.setView(view);
        functions.add(utilitySelectionAction);
        SceneSelectionAction sceneSelectionAction = new SceneSelectionAction();
        sceneSelectionAction.setView(view);
        functions.add(sceneSelectionAction);
        PauseFunctionAction pauseFunctionAction = new PauseFunctionAction();
        pauseFunctionAction.setView(view);
        functions.add(pauseFunctionAction);
        ResumeFunctionAction resumeFunctionAction = new ResumeFunctionAction();
        resumeFunctionAction.setView(view);
        functions.add(resumeFunctionAction);
        TogglePauseFunctionAction togglePauseFunctionAction = new TogglePauseFunctionAction();
        togglePauseFunctionAction.setView(view);
        functions.add(togglePauseFunctionAction);
        ReloadAction reloadAction = new ReloadAction();
        reloadAction.setView(view);
        functions.add(reloadAction);
        ResetAction resetAction = new ResetAction();
        resetAction.setView(view);
        functions.add(resetAction);
        // ZoomIn, ZoomOut, FreezeViewFunction and ToggleView address instance 1 of their
        // controllers. The ZoomIn2, ZoomOut2, FreezeViewFunction2 and ToggleView2 entries further
        // down address instance 2.
        ZoomIn zoomIn0 = new ZoomIn();
        zoomIn0.setView(view);
        functions.add(zoomIn0);
        ZoomOut zoomOut0 = new ZoomOut();
        zoomOut0.setView(view);
        functions.add(zoomOut0);
        FreezeViewFunction freezeViewFunction0 = new FreezeViewFunction();
        freezeViewFunction0.setView(view);
        functions.add(freezeViewFunction0);
        ToggleView toggleView0 = new ToggleView();
        toggleView0.setView(view);
        functions.add(toggleView0);
        ToggleHeliOnScreenPositionAction toggleHeliOnScreenPositionAction = new ToggleHeliOnScreenPositionAction();
        toggleHeliOnScreenPositionAction.setView(view);
        functions.add(toggleHeliOnScreenPositionAction);
        ToggleFPVFunctionAction toggleFPVFunctionAction = new ToggleFPVFunctionAction();
        toggleFPVFunctionAction.setView(view);
        functions.add(toggleFPVFunctionAction);
        ZoomIn2 zoomIn1 = new ZoomIn2();
        zoomIn1.setView(view);
        functions.add(zoomIn1);
        ZoomOut2 zoomOut1 = new ZoomOut2();
        zoomOut1.setView(view);
        functions.add(zoomOut1);
        FreezeViewFunction2 freezeViewFunction1 = new FreezeViewFunction2();
        freezeViewFunction1.setView(view);
        functions.add(freezeViewFunction1);
        ToggleView2 toggleView1 = new ToggleView2();
        toggleView1.setView(view);
        functions.add(toggleView1);
        ToggleHeliOnScreenPosition2Action toggleHeliOnScreenPosition1Action = new ToggleHeliOnScreenPosition2Action();
        toggleHeliOnScreenPosition1Action.setView(view);
        functions.add(toggleHeliOnScreenPosition1Action);
        ToggleFPVFunction2Action toggleFPVFunction1Action = new ToggleFPVFunction2Action();
        toggleFPVFunction1Action.setView(view);
        functions.add(toggleFPVFunction1Action);
        ToggleCamera2Action toggleCamera1Action = new ToggleCamera2Action();
        toggleCamera1Action.setView(view);
        functions.add(toggleCamera1Action);
        ScreenshotAction screenshotAction = new ScreenshotAction();
        screenshotAction.setView(view);
        functions.add(screenshotAction);
        ToggleFullscreenAction toggleFullscreenAction = new ToggleFullscreenAction();
        toggleFullscreenAction.setView(view);
        functions.add(toggleFullscreenAction);
        PlayAction playAction = new PlayAction();
        playAction.setView(view);
        functions.add(playAction);
        RecordAction recordAction = new RecordAction();
        recordAction.setView(view);
        functions.add(recordAction);
        PlaySpeedDecreaseAction playSpeedDecreaseAction = new PlaySpeedDecreaseAction();
        playSpeedDecreaseAction.setView(view);
        functions.add(playSpeedDecreaseAction);
        PlaySpeedIncreaseAction playSpeedIncreaseAction = new PlaySpeedIncreaseAction();
        playSpeedIncreaseAction.setView(view);
        functions.add(playSpeedIncreaseAction);
        PlaySpeedNormalAction playSpeedNormalAction = new PlaySpeedNormalAction();
        playSpeedNormalAction.setView(view);
        functions.add(playSpeedNormalAction);
        StorePosAction storePosAction = new StorePosAction();
        storePosAction.setView(view);
        functions.add(storePosAction);
        TailCrashAction tailCrashAction = new TailCrashAction();
        tailCrashAction.setView(view);
        functions.add(tailCrashAction);
        RescueOnAction rescueOnAction = new RescueOnAction();
        rescueOnAction.setView(view);
        functions.add(rescueOnAction);
        functions.size();
        ToggleCockpitAction toggleCockpitAction = new ToggleCockpitAction();
        toggleCockpitAction.setView(view);
        functions.add(toggleCockpitAction);
        NextLandingFlapAction nextLandingFlapAction = new NextLandingFlapAction();
        nextLandingFlapAction.setView(view);
        functions.add(nextLandingFlapAction);
        ToggleRecordAction toggleRecordAction = new ToggleRecordAction();
        toggleRecordAction.setView(view);
        functions.add(toggleRecordAction);
        LandingFlap1Action landingFlap1Action = new LandingFlap1Action();
        landingFlap1Action.setView(view);
        functions.add(landingFlap1Action);
        LandingFlap2Action landingFlap2Action = new LandingFlap2Action();
        landingFlap2Action.setView(view);
        functions.add(landingFlap2Action);
        LandingFlap3Action landingFlap3Action = new LandingFlap3Action();
        landingFlap3Action.setView(view);
        functions.add(landingFlap3Action);
        HandLaunch handLaunch0 = new HandLaunch();
        handLaunch0.setView(view);
        functions.add(handLaunch0);
        HandLaunch50 handLaunch1 = new HandLaunch50();
        handLaunch1.setView(view);
        functions.add(handLaunch1);
        HandLaunch100 handLaunch2 = new HandLaunch100();
        handLaunch2.setView(view);
        functions.add(handLaunch2);
        HandLaunch150 handLaunch3 = new HandLaunch150();
        handLaunch3.setView(view);
        functions.add(handLaunch3);
        ToggleSlowMotion30Action toggleSlowMotion30Action = new ToggleSlowMotion30Action();
        toggleSlowMotion30Action.setView(view);
        functions.add(toggleSlowMotion30Action);
        ToggleSlowMotion50Action toggleSlowMotion50Action = new ToggleSlowMotion50Action();
        toggleSlowMotion50Action.setView(view);
        functions.add(toggleSlowMotion50Action);
        ToggleSlowMotion75Action toggleSlowMotion75Action = new ToggleSlowMotion75Action();
        toggleSlowMotion75Action.setView(view);
        functions.add(toggleSlowMotion75Action);
        ToggleSlowMotion130Action toggleSlowMotion130Action = new ToggleSlowMotion130Action();
        toggleSlowMotion130Action.setView(view);
        functions.add(toggleSlowMotion130Action);
        ShowSticksAction showSticksAction = new ShowSticksAction();
        showSticksAction.setView(view);
        functions.add(showSticksAction);
        ToggleHelpAction toggleHelpAction = new ToggleHelpAction();
        toggleHelpAction.setView(view);
        functions.add(toggleHelpAction);
        ToggleSticks toggleSticks = new ToggleSticks();
        toggleSticks.setView(view);
        functions.add(toggleSticks);
        ToggleSticksColor toggleSticksColor = new ToggleSticksColor();
        toggleSticksColor.setView(view);
        functions.add(toggleSticksColor);
        ToggleControllerColorAction toggleControllerColorAction = new ToggleControllerColorAction();
        toggleControllerColorAction.setView(view);
        functions.add(toggleControllerColorAction);
        FunctionShowHudAction showHudAction = new FunctionShowHudAction();
        showHudAction.setView(view);
        functions.add(showHudAction);
        HideHud hideHud = new HideHud();
        hideHud.setView(view);
        functions.add(hideHud);
        FunctionToggleHudAction toggleHudAction = new FunctionToggleHudAction();
        toggleHudAction.setView(view);
        functions.add(toggleHudAction);
        ShowAltimeterAction showAltimeterAction = new ShowAltimeterAction();
        showAltimeterAction.setView(view);
        functions.add(showAltimeterAction);
        HideAltimeter hideAltimeter = new HideAltimeter();
        hideAltimeter.setView(view);
        functions.add(hideAltimeter);
        ToggleAltimeterAction toggleAltimeterAction = new ToggleAltimeterAction();
        toggleAltimeterAction.setView(view);
        functions.add(toggleAltimeterAction);
        ShowVariometerAction showVariometerAction = new ShowVariometerAction();
        showVariometerAction.setView(view);
        functions.add(showVariometerAction);
        ToggleStatsAction toggleStatsAction = new ToggleStatsAction();
        toggleStatsAction.setView(view);
        functions.add(toggleStatsAction);
        ToggleVariometer toggleVariometer = new ToggleVariometer();
        toggleVariometer.setView(view);
        functions.add(toggleVariometer);
        ShowStallMeterAction showStallMeterAction = new ShowStallMeterAction();
        showStallMeterAction.setView(view);
        functions.add(showStallMeterAction);
        HideStallMeter hideStallMeter = new HideStallMeter();
        hideStallMeter.setView(view);
        functions.add(hideStallMeter);
        ToggleStallMeterAction toggleStallMeterAction = new ToggleStallMeterAction();
        toggleStallMeterAction.setView(view);
        functions.add(toggleStallMeterAction);
        ShowSlipMeterAction showSlipMeterAction = new ShowSlipMeterAction();
        showSlipMeterAction.setView(view);
        functions.add(showSlipMeterAction);
        ToggleFlightControlsAction toggleFlightControlsAction = new ToggleFlightControlsAction();
        toggleFlightControlsAction.setView(view);
        functions.add(toggleFlightControlsAction);
        ToggleSlipMeterAction toggleSlipMeterAction = new ToggleSlipMeterAction();
        toggleSlipMeterAction.setView(view);
        functions.add(toggleSlipMeterAction);
        ShowSideMeterAction showSideMeterAction = new ShowSideMeterAction();
        showSideMeterAction.setView(view);
        functions.add(showSideMeterAction);
        HideSideMeter hideSideMeter = new HideSideMeter();
        hideSideMeter.setView(view);
        functions.add(hideSideMeter);
        ToggleSideMeterAction toggleSideMeterAction = new ToggleSideMeterAction();
        toggleSideMeterAction.setView(view);
        functions.add(toggleSideMeterAction);
        ShowWindMeterAction showWindMeterAction = new ShowWindMeterAction();
        showWindMeterAction.setView(view);
        functions.add(showWindMeterAction);
        ToggleRopeAction toggleRopeAction = new ToggleRopeAction();
        toggleRopeAction.setView(view);
        functions.add(toggleRopeAction);
        ToggleWindMeter toggleWindMeter = new ToggleWindMeter();
        toggleWindMeter.setView(view);
        functions.add(toggleWindMeter);
        ShowDetailDisplayAction showDetailDisplayAction = new ShowDetailDisplayAction();
        showDetailDisplayAction.setView(view);
        functions.add(showDetailDisplayAction);
        HideDetailDisplay hideDetailDisplay = new HideDetailDisplay();
        hideDetailDisplay.setView(view);
        functions.add(hideDetailDisplay);
        ToggleDetailDisplayAction toggleDetailDisplayAction = new ToggleDetailDisplayAction();
        toggleDetailDisplayAction.setView(view);
        functions.add(toggleDetailDisplayAction);
        ShowPositionPointerAction showPositionPointerAction = new ShowPositionPointerAction();
        showPositionPointerAction.setView(view);
        functions.add(showPositionPointerAction);
        HidePositionPointer hidePositionPointer = new HidePositionPointer();
        hidePositionPointer.setView(view);
        functions.add(hidePositionPointer);
        TogglePositionPointerAction togglePositionPointerAction = new TogglePositionPointerAction();
        togglePositionPointerAction.setView(view);
        functions.add(togglePositionPointerAction);
        ShowFlightpathAction showFlightpathAction = new ShowFlightpathAction();
        showFlightpathAction.setView(view);
        functions.add(showFlightpathAction);
        HideFlightpath hideFlightpath = new HideFlightpath();
        hideFlightpath.setView(view);
        functions.add(hideFlightpath);
        ToggleFlightpathAction toggleFlightpathAction = new ToggleFlightpathAction();
        toggleFlightpathAction.setView(view);
        functions.add(toggleFlightpathAction);
        // EnvironmentBrighter and EnvironmentDarker both write the value that adjustLevel returns
        // into the same lightness setting, stepping by 1 or 5 in opposite directions.
        EnvironmentBrighter environmentBrighter = new EnvironmentBrighter();
        environmentBrighter.setView(view);
        functions.add(environmentBrighter);
        EnvironmentDarker environmentDarker = new EnvironmentDarker();
        environmentDarker.setView(view);
        functions.add(environmentDarker);
        ToggleWind toggleWind = new ToggleWind();
        toggleWind.setView(view);
        functions.add(toggleWind);
        TrainingStartStop trainingStartStop = new TrainingStartStop();
        trainingStartStop.setView(view);
        functions.add(trainingStartStop);
        UnloadCargo unloadCargo = new UnloadCargo();
        unloadCargo.setView(view);
        functions.add(unloadCargo);
        FunctionRewindAction functionRewindAction = new FunctionRewindAction();
        functionRewindAction.setView(view);
        functions.add(functionRewindAction);
        FunctionReplayAction functionReplayAction = new FunctionReplayAction();
        functionReplayAction.setView(view);
        functions.add(functionReplayAction);
        FunctionReplaySaveAction functionReplaySaveAction = new FunctionReplaySaveAction();
        functionReplaySaveAction.setView(view);
        functions.add(functionReplaySaveAction);
        FunctionPlayMusicAction functionPlayMusicAction = new FunctionPlayMusicAction();
        functionPlayMusicAction.setView(view);
        functions.add(functionPlayMusicAction);
        FunctionStopMusicAction functionStopMusicAction = new FunctionStopMusicAction();
        functionStopMusicAction.setView(view);
        functions.add(functionStopMusicAction);
        ToggleMatrixAction toggleMatrixAction = new ToggleMatrixAction();
        toggleMatrixAction.setView(view);
        functions.add(toggleMatrixAction);
        ToggleStatusLine toggleStatusLine = new ToggleStatusLine();
        toggleStatusLine.setView(view);
        functions.add(toggleStatusLine);
        ToggleStatusDisplayAction toggleStatusDisplayAction = new ToggleStatusDisplayAction();
        toggleStatusDisplayAction.setView(view);
        functions.add(toggleStatusDisplayAction);
        ToggleKeyboardDisplayAction toggleKeyboardDisplayAction = new ToggleKeyboardDisplayAction();
        toggleKeyboardDisplayAction.setView(view);
        functions.add(toggleKeyboardDisplayAction);
        ToggleSoundAction toggleSoundAction = new ToggleSoundAction();
        toggleSoundAction.setView(view);
        functions.add(toggleSoundAction);
        ToggleTexture toggleTexture = new ToggleTexture();
        toggleTexture.setView(view);
        functions.add(toggleTexture);
        ToggleTexture2 toggleTexture2 = new ToggleTexture2();
        toggleTexture2.setView(view);
        functions.add(toggleTexture2);
        ToggleTexture3 toggleTexture3 = new ToggleTexture3();
        toggleTexture3.setView(view);
        functions.add(toggleTexture3);
        ToggleColorAction toggleColorAction = new ToggleColorAction();
        toggleColorAction.setView(view);
        functions.add(toggleColorAction);
        ToggleSmokeAction toggleSmokeAction = new ToggleSmokeAction();
        toggleSmokeAction.setView(view);
        functions.add(toggleSmokeAction);
        SmokeOnAction smokeOnAction = new SmokeOnAction();
        smokeOnAction.setView(view);
        functions.add(smokeOnAction);
        ToggleLandingGearAction toggleLandingGearAction = new ToggleLandingGearAction();
        toggleLandingGearAction.setView(view);
        functions.add(toggleLandingGearAction);
        LandingGearUpAction landingGearUpAction = new LandingGearUpAction();
        landingGearUpAction.setView(view);
        functions.add(landingGearUpAction);
        LandingGearDownAction landingGearDownAction = new LandingGearDownAction();
        landingGearDownAction.setView(view);
        functions.add(landingGearDownAction);
        ToggleAnimationAction toggleAnimationAction = new ToggleAnimationAction();
        toggleAnimationAction.setView(view);
        functions.add(toggleAnimationAction);
        AnimationUpAction animationUpAction = new AnimationUpAction();
        animationUpAction.setView(view);
        functions.add(animationUpAction);
        AnimationDownAction animationDownAction = new AnimationDownAction();
        animationDownAction.setView(view);
        functions.add(animationDownAction);
        ToggleTopographyShape toggleTopographyShape = new ToggleTopographyShape();
        toggleTopographyShape.setView(view);
        functions.add(toggleTopographyShape);
        ReloadTopographyAction reloadTopographyAction = new ReloadTopographyAction();
        reloadTopographyAction.setView(view);
        functions.add(reloadTopographyAction);
        // The sublists are filled only after the full list is complete, and in its order, so the
        // k-th stateful function is the k-th function flagged stateful. A function with both flags
        // sits in both sublists, and one with neither flag appears only in the full list.
        repeatableFunctions = new Vector();
        statefulFunctions = new Vector();
        for (int i = 0; i < functions.size(); i++) {
            if (((Function) functions.get(i)).isRepeatable()) {
                repeatableFunctions.add(functions.get(i));
            }
            if (((Function) functions.get(i)).isStateful()) {
                statefulFunctions.add(functions.get(i));
            }
        }
        // The map is keyed by getName. If two functions returned the same name, the later put
        // would replace the earlier, so getFunction would return the later one while indexOf finds
        // the earlier.
        functionsByName = new HashMap();
        for (int i = 0; i < functions.size(); i++) {
            functionsByName.put(((Function) functions.get(i)).getName(), functions.get(i));
        }
        // The sublist-to-list tables get one slot per flagged function. The list-to-sublist tables
        // get one slot per function in the full list, so every function index has an entry, even
        // when that entry is -1.
        statefulToFunctionIndex = new int[statefulFunctions.size()];
        repeatableToFunctionIndex = new int[repeatableFunctions.size()];
        functionToStatefulIndex = new int[functions.size()];
        functionToRepeatableIndex = new int[functions.size()];
        // sIndex and rIndex count the stateful and repeatable functions seen so far, and give each
        // flagged function the next sublist position. For example, if function 0 is stateful, 1 is
        // not and 2 is, functionToStatefulIndex becomes [0, -1, 1] and statefulToFunctionIndex
        // becomes [0, 2].
        for (int i = 0, sIndex = 0, rIndex = 0; i < functions.size(); i++) {
            if (((Function) functions.get(i)).isStateful()) {
                // The post-increment writes the reverse entry at the current count and only then
                // advances it, so both tables agree on the same position.
                functionToStatefulIndex[i] = sIndex;
                statefulToFunctionIndex[sIndex++] = i;
            } else {
                // -1 marks a function outside the stateful sublist. It is the same value the
                // negative guards return, so chained translations keep yielding -1.
                functionToStatefulIndex[i] = -1;
            }
            if (((Function) functions.get(i)).isRepeatable()) {
                functionToRepeatableIndex[i] = rIndex;
                repeatableToFunctionIndex[rIndex++] = i;
            } else {
                functionToRepeatableIndex[i] = -1;
            }
        }
    }

    /**
     * Return the function list.
     *
     * @return the function list.
     */
    public final Vector getFunctions() {
        // Returns the registry's own Vector, not a copy. Changing the list through this reference
        // would leave the index tables and name map built by populate out of step with it.
        return functions;
    }

    /**
     * Return the repeatable function list.
     *
     * @return repeatable function list.
     */
    public final Vector getRepeatableFunctions() {
        // Returns the same kind of live reference as getFunctions, here for the repeatable sublist
        // whose positions repeatableToFunction translates.
        return repeatableFunctions;
    }

    /**
     * Map to index into functions. Return none as -1.
     * @param name name of function.
     * @return index in Vector of this function, or -1 if none.
     */
    public final int indexOf(String name) {

        // Searches by name in list order; the first match wins, and index stays -1 when nothing
        // matches.
        int index = -1;
        for (int i = 0; i < functions.size(); i++) {
            if (((Function) functions.get(i)).getName().equals(name)) {
                index = i;
                break;
            }
        }

        // "none" is the placeholder at position 0 of getNames, so it yields -1 without a log
        // entry, while any other unknown name is logged once per call. A null name gets through
        // the loop and then throws NullPointerException here.
        if (index == -1 && !name.equals("none")) {
            ConsoleLog.getInstance().append2("Unknown function");
        }

        return index;
    }

    public final String[] getNames() {
        // The extra slot holds "none" at position 0, so function i sits at names[i+1]. For
        // example, function index 3 appears at position 4.
        String[] names = new String[functions.size() + 1];
        names[0] = "none";
        for (int i = 0; i < functions.size(); i++) {
            names[i+1] = ((Function) functions.get(i)).getName();
        }
        return names;
    }

    public final String[] getLocalizedNames() {
        // Lists only the stateful functions, localized through getLocalizedName, behind an
        // unlocalized "none". Position p names stateful index p-1, so statefulToFunction(p-1)
        // recovers the function index. Position 0 gives statefulToFunction(-1), which returns -1.
        String[] names = new String[statefulFunctions.size() + 1];
        names[0] = "none";
        for (int i = 0; i < statefulFunctions.size(); i++) {
            names[i+1] = ((Function) statefulFunctions.get(i)).getLocalizedName();
        }
        return names;
    }

    /**
     * @param names array of function names
     * @return array of function indexes.
     */
    public final int[] indicesOf(String [] names) {
        // The result has the same length and order as names, with -1 for each name that is "none"
        // or unknown. indexOf logs each unknown name other than "none".
        int [] mapping = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            mapping[i] = indexOf(names[i]);
        }
        return mapping;
    }

    /**
     * Get a Function by name.
     *
     * @param name function name
     * @return Function object or null if not found.
     */
    public final Function getFunction(String name) {

        // Looks the name up in the map built by populate, so it finds the same function as indexOf
        // unless two functions share a name. It returns null for an unknown name.
        return functionsByName.containsKey(name) ? (Function) functionsByName.get(name) : null;
    }
}
