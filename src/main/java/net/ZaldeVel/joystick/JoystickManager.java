package net.ZaldeVel.joystick;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import com.aldavio.model.loader.ModelLoader;
import net.ZaldeVel.actions.Function;
import net.ZaldeVel.actions.FunctionRegistry;
import net.ZaldeVel.config.ControllerSelectDialog;
import net.ZaldeVel.config.ControllerSettings;
import net.ZaldeVel.config2.AxisTuning;
import net.ZaldeVel.input.axis.Axis;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.nifty.ControlManager;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.view.MouseCursorToggle;
import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.view.SlotToggle;
import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;

/**
 * Main class managing the game controllers of the simulator. A joystick is
 * automatically detected. There is no support for multiple joysticks. When more
 * than one joystick is found, a user selection is offered.
 * 
 */
public final class JoystickManager implements AxisTuning 
{
	private float axis1Value = 0.0f; 	 	 // < weighted value of servo I (pitch wiring)
	private int axis1Index = 0; 		 	 // < array index of servo I (pitch wiring)
	private boolean axis1Inverted = false;   // < inversion of servo I (pitch wiring)
	private int axis1Sign = 0; 		     	 // < sign of servo I (pitch wiring), depends on inversion
	private float axis1Scale = 0.0f; 	 	 // < gain of servo I (pitch wiring)
	private float axis1Offset = 0.0f; 	 	 // < offset of servo I (pitch wiring)
	private float axis1Deadzone = 0.0f; 	 // < deadzone of servo I (pitch wiring)
	private float axis5Value = 0.0f;     	 // < weighted value of servo V (thrust)
	private int axis5Index = 0;         	 // < array index of servo V (thrust) 
	private boolean axis5Inverted = false;   // < inversion of servo V (thrust)
	private int axis5Sign = 0;           	 // < sign of servo V (thrust), depends on inversion
	private float axis5Scale = 0.0f;     	 // < gain of servo V (thrust)
	private float axis5Offset = 0.0f;   	 // < offset of servo V (thrust)
	private float axis5Deadzone = 0.0f;  	 // < deadzone of servo V (thrust) 
	private float axis2Value = 0.0f; 		 // < weighted value of servo II (roll wiring)
	private int axis2Index = 0; 			 // < array index of servo II (roll wiring)
	private boolean axis2Inverted = false;   // < inversion of servo II (roll wiring)
	private int axis2Sign = 0; 		     	 // < sign of servo II (roll wiring), depends on inversion
	private float axis2Scale = 0.0f; 	     // < gain of servo II (roll wiring)
	private float axis2Offset = 0.0f; 	     // < offset of servo II (roll wiring)
	private float axis2Deadzone = 0.0f; 	 // < deadzone of servo II (roll wiring)
	private float axis3Value = 0.0f; 		 // < weighted value of servo III (nick wiring)
	private int axis3Index = 0; 			 // < array index of servo III (nick wiring)
	private boolean axis3Inverted = false;   // < inversion of servo III (nick wiring)
	private int axis3Sign = 0; 		     	 // < sign of servo III (nick wiring), depends on inversion
	private float axis3Scale = 0.0f; 		 // < gain of servo III (nick wiring)
	private float axis3Offset = 0.0f; 		 // < offset of servo III (nick wiring)
	private float axis3Deadzone = 0.0f; 	 // < deadzone of servo III (nick wiring)
	private float axis4Value = 0.0f; 		 // < weighted value of servo IV (yaw wiring)
	private int axis4Index = 0; 			 // < array index of servo IV (yaw wiring)
	private boolean axis4Inverted = false;   // < inversion of servo IV (yaw wiring)
	private int axis4Sign = 0; 		         // < sign of servo IV (yaw wiring), depends on inversion
	private float axis4Scale = 0.0f; 		 // < gain of servo IV (yaw wiring)
	private float axis4Offset = 0.0f; 		 // < offset of servo IV (yaw wiring)
	private float axis4Deadzone = 0.0f; 	 // < deadzone of servo IV (yaw wiring)
	private String[] buttonActions;         // < actions as strings configured for each button
	private int[] buttonActionIndices;      // < actions indices in the function list
	private String[] axisNames;             // < names of the axes, indices match getAxis()
	private String[] buttonNames;           // < names of the buttons, indices match getButtons()
	private ControllerDevice stick;         // < the stick
	private SimulatorApp settings;          // < the settings
	/** associated keyboard bindings, the values are function indices. */
	private HashMap bindings; 
	private Component[] buttons; 			// < the buttons 
	private Component[] axisComponents; 	// < the other axes
	private boolean[] buttonInverted;       // < indicates whether a button is inverted 
	private boolean[] buttonToggle;         // < indicates whether a button toggles between its state 
	private Vector analogButtons;           // < axes defined as buttons
	private ControllerSettings configFile; // < the configuration file of the stick
	private HashMap controllersByName;      // < the controllers by their name
	private boolean[] actionPressed; 		// < indicates per function whether it is currently pressed
	private boolean[] buttonEdgeLatch;      // < edge latch
	private boolean[] buttonToggleState;    // < toggle state
	private boolean[] analogEdgeLatch;      // < edge latch
	private boolean[] analogToggleState;    // < toggle state				
						
	/**
	 * Constructor
	 */
	public JoystickManager(SimulatorApp settings) 
	{
		this.settings = settings; 
		detectControllers();
	}

	/**
	 * Detects the joysticks. In case of single joystick, it is used. In the 
	 * case of multiple joysticks the stored default is used, otherwise a user
	 * dialog is opened. 
	 */
	private void detectControllers() 
	{
		String soNumStr;
		try 
		{
			ControllerEnvironment ce = ControllerEnvironment.getDefaultEnvironment();
			Controller[] controllers = ce.getControllers();
			controllersByName = new HashMap();

			for (int i = 0; i < controllers.length; i++) 
			{
				ConsoleLog.getInstance().append2("Controller (" + i + ") of type: "+controllers[i].getType());
			    // Only stick, fingerstick and gamepad controllers are kept. Every other type is
			    // ignored.
			    if (controllers[i].getType().equals(Controller.Type.FINGERSTICK)
			        || controllers[i].getType().equals(Controller.Type.STICK)
			            || controllers[i].getType().equals(Controller.Type.GAMEPAD)) 
			    {
			        ControllerDevice controller = new ControllerDevice(controllers[i]);
			        soNumStr = controller.getName();
			        // Controllers with the same name get "X" appended until the key is unique, for
			        // example "Pad", "PadX", "PadXX".
			        while (controllersByName.containsKey(soNumStr)) 
			        {
			        	soNumStr += "X";
			        }
			        ConsoleLog.getInstance().append2("Controller found: Name: "+controller.getName()+"("+soNumStr+")");
			        controllersByName.put(soNumStr, controller);
			    }
			}
			if (controllersByName.size() == 1) 
			{
				// With exactly one controller it is used directly, without asking the user or
				// checking the stored default.
				stick = (ControllerDevice)((Map.Entry) controllersByName.entrySet().iterator().next()).getValue();
			} 
			else if (controllersByName.size() > 1) 
			{
			    String defaultControllerName = settings.getAppSettings().getDefaultControllerName();
			    stick = null;
			    Iterator iter = controllersByName.keySet().iterator();
			    Object key;
			    while (iter.hasNext()) 
			    {
					key = iter.next();
					// The stored default is compared after stripUnsafeChars, which is also how it
					// is saved at the selection below.
					if (ModelLoader.stripUnsafeChars((String)key).equals(defaultControllerName)) 
					{
					    stick = (ControllerDevice)controllersByName.get(key);
					    break;
					}
			    }
			    if (stick == null) 
			    {
			        // A modal selection dialog is shown only when several controllers exist and
			        // none matches the stored default.
			        ControllerSelectDialog csd = new ControllerSelectDialog(null, controllersByName);
			        csd.setVisible(true);
			        stick = csd.getSelectedController();
					if (csd.isStandardSelected()) 
					{
						settings.getAppSettings().setDefaultControllerName(ModelLoader.stripUnsafeChars(csd.getSelectedName()));
					}
			    }
			} 
			else 
			{
			    stick = null;
			}
			// Without a stick, the arrays are left empty so the count getters return zero. The
			// name arrays and per-button arrays stay null.
			if (stick == null) 
			{
				ConsoleLog.getInstance().append2("No Joystick found");
				buttons = new Component[0];
				axisComponents = new Component[0];
				analogButtons = new Vector();
			}
			else 
			{
				ConsoleLog.getInstance().append2("Using Stick "+stick.getName());
				// The order matters: initArrays sizes its arrays from buttons, and
				// loadConfiguration fills those arrays.
				classifyComponents();
				initArrays();
				loadConfiguration();
			}
		}
		catch (Exception exc) 
		{
			ConsoleLog.getInstance().append2("Problems while detecting the controllers");
			ConsoleLog.getInstance().append2(exc.toString());
			stick = null;
			buttons = new Component[0];
			axisComponents = new Component[0];
			analogButtons = new Vector();
		}
	}
				
	
	/**
	 * Classifies the components of the stick into buttons and axes.
	 */
	private void classifyComponents() 
	{
		Component[] allComponents = stick.getComponents();
		int anzAxis = 0;
		int anzButton = 0;
		for (int i = 0; i < allComponents.length; i++) 
		{
			if ((allComponents[i]).isAnalog()) 
			{
				anzAxis++;
				ConsoleLog.getInstance().append2("Analog component found:"+allComponents[i].getName());
			} 
			else 
			{
				anzButton++;
				ConsoleLog.getInstance().append2("Digital component found:"+allComponents[i].getName());
			}
		}
		// Two passes are made: the first counts the components to size the arrays, and the second
		// fills them in the same order.
		axisComponents = new Component[anzAxis];
		buttons = new Component[anzButton];
		int axisCount = 0;
		int buttonCount = 0;
		for (int i = 0; i < allComponents.length; i++) 
		{
			if ((allComponents[i]).isAnalog()) 
			{
				axisComponents[axisCount++] = allComponents[i];
			} 
			else 
			{
				buttons[buttonCount++] = allComponents[i];
			}
		}
		axisNames = new String[axisComponents.length];
		for (int i = 0; i < axisComponents.length; i++) 
		{
			axisNames[i] = ModelLoader.stripUnsafeChars(axisComponents[i].getName());
		}
		// Duplicate names are checked ignoring case. If any are found, every axis name gets an
		// index prefix, such as "S_2_x".
		if (hasDuplicateNames(axisNames)) 
		{
			ConsoleLog.getInstance().append2("Name conflict found for sticks. Using numbers.");
			for (int i = 0; i < axisComponents.length; i++) 
			{
				axisNames[i] = "S_"+i+"_"+axisNames[i];
			}
		}
		buttonNames = new String[buttons.length];
		for (int i = 0; i < buttons.length; i++) 
		{
			buttonNames[i] = ModelLoader.stripUnsafeChars(buttons[i].getName());
		}
		if (hasDuplicateNames(buttonNames)) 
		{
			ConsoleLog.getInstance().append2("Name conflict found for buttons. Using numbers.");
			for (int i = 0; i < buttonNames.length; i++) 
			{
				buttonNames[i] = "B_"+i+"_"+buttonNames[i];
			}
		}
	}

	/**
	 * Gets the name of the axis with the given index.
	 * @param index the index of the axis
	 * @return the name
	 */
	public final String getAxisName(int index) 
	{
		return axisNames[index];
	}

	/**
	 * Gets the name of the buttons.
	 * @return the names
	 */
	public final String[] getButtonNames() 
	{
		return buttonNames;
	}
	
	/**
	 * Gets the indicators for inverted buttons.
	 * @return the array indicating inverting
	 */
	public final boolean[] getButtonInverted() 
	{
		return buttonInverted;
	}

	/**
	 * Gets the indicator whether a button toggles. 
	 * 
	 * @return the array indicating toggling
	 */
	public final boolean[] getButtonToggle() 
	{
		return buttonToggle;
	}

	/**
	 * Gets the number of axes.
	 * @return the number of axes
	 */
	public final int getAxisCount() 
	{
		return axisComponents.length;
	}

	/**
	 * Gets the number of buttons.
	 * @return the number of buttons
	 */
	public final int getButtonCount() 
	{
		return buttons.length;
	}

	/**
	 * Gets the stick.
	 * @return the stick
	 */
	public final ControllerDevice getStick() 
	{
		return stick;
	}

	/**
	 * Gets the axis with the given index.
	 * @param index the index
	 * @return the axis
	 */
	public final Component getAxis(int index) 
	{
		return (axisComponents[index]);
	}

	/**
	 * Gets the buttons.
	 * @return the buttons
	 */
	public final Component[] getButtons() 
	{
		return buttons;
	}

	/**
	 * Loads the configuration of the controller.
	 */
	private void loadConfiguration() 
	{
		// The configuration file is named after the stick with unsafe characters stripped.
		String path = FilePaths.getControllerPath()+ModelLoader.stripUnsafeChars(stick.getName())+".xml";
		File controllerFile = new File(path);
		if (!controllerFile.exists()) 
		{
			ConsoleLog.getInstance().append2("Controller configuration file not found: "+path);
			// Without a file, the axis fields keep their defaults, including sign 0, so reset()
			// computes 0 for every axis. actionPressed and the latch arrays stay null.
			return;
		}
		ConsoleLog.getInstance().append2("Controller configuration file found: "+path);

		Axis servo;
		configFile = new ControllerSettings(path, true);
		
		// pitch receiver channel
		servo = configFile.getPitchServo(this);
		axis1Index = servo.getIndex();
		axis1Inverted = configFile.isPitchInverted();
		if (axis1Inverted) 
		{
			axis1Sign = -1;
		}
		else
		{
			axis1Sign = 1;
		}
		// The positive gain feeds the scale, the negative gain feeds the offset, and the center
		// feeds the deadzone passed to weightByDirection.
		axis1Scale = servo.getPositiveGain();
		axis1Offset = servo.getNegativeGain();
		axis1Deadzone = servo.getCenter();
		
		// roll axis servo
		servo = configFile.getRollServo(this);
		axis2Index = servo.getIndex();
		axis2Inverted = configFile.isRollInverted();
		if (axis2Inverted) 
		{
			axis2Sign = -1;
		}
		else
		{
			axis2Sign = 1;
		}
		axis2Scale = servo.getPositiveGain();
		axis2Offset = servo.getNegativeGain();
		axis2Deadzone = servo.getCenter();
		
		// nick axis servo
		servo = configFile.getNickServo(this);
		axis3Index = servo.getIndex();
		axis3Inverted = configFile.isNickInverted();
		if (axis3Inverted) 
		{
			axis3Sign = -1;
		}
		else
		{
			axis3Sign = 1;
		}
		axis3Scale = servo.getPositiveGain();
		axis3Offset = servo.getNegativeGain();
		axis3Deadzone = servo.getCenter();
				
		// yaw axis servo
		servo = configFile.getYawServo(this);
		axis4Index = servo.getIndex();
		axis4Inverted = configFile.isYawInverted();
		if (axis4Inverted) 
		{
			axis4Sign = -1;
		}
		else
		{
			axis4Sign = 1;
		}
		axis4Scale = servo.getPositiveGain();
		axis4Offset = servo.getNegativeGain();
		axis4Deadzone = servo.getCenter();
				
		// thrust receiver channel
		servo = configFile.getThrustServo(this);
		axis5Index = servo.getIndex();
		axis5Inverted = configFile.isThrustInverted();
		if (axis5Inverted) 
		{
			axis5Sign = -1;
		}
		else
		{
			axis5Sign = 1;
		}
		axis5Scale = servo.getPositiveGain();
		axis5Offset = servo.getNegativeGain();
		axis5Deadzone = servo.getCenter();
		
		// buttons
		configFile.getButtonNames(buttonActions);
		configFile.getInvertButtons(buttonInverted);
		configFile.getMomentaryButtons(buttonToggle);
		for(int i = 0; i < buttonActions.length; i++)
		{
			// A name not found in the registry gives a negative index, which reset() and
			// usesIdleUpBinding treat as unassigned.
			buttonActionIndices[i] = FunctionRegistry.getInstance().indexOf(buttonActions[i]);
		}

		// Both flags take effect only for a five-channel configuration.
		settings.setIgnorePitchThrust(configFile.isFiveChannels()& configFile.isIgnorePitchThrust());
		settings.setIgnoreExpoDualRate(configFile.isFiveChannels()& configFile.isIgnoreExpoDualRate());
		ConsoleLog.getInstance().append2("Controller configuration file " + path+ " read");
		bindings = configFile.getKeyboardMap();
		analogButtons = configFile.getAnalogButtons();
		// Every time the file is reloaded, all pressed, toggle and latch states start cleared.
		actionPressed = new boolean[FunctionRegistry.getInstance().getFunctions().size()];
		buttonToggleState = new boolean[buttons.length];
		buttonEdgeLatch = new boolean[buttons.length];
		analogToggleState = new boolean[analogButtons.size()];
		analogEdgeLatch = new boolean[analogButtons.size()];
		for (int i = 0; i < actionPressed.length; i++) 
		{
			actionPressed[i] = false;
		}
		for (int i = 0; i < buttonToggleState.length; i++) 
		{
			buttonToggleState[i] = false;
			buttonEdgeLatch[i] = false;
		}
		for (int i = 0; i < analogToggleState.length; i++) 
		{
			analogToggleState[i] = false;
			analogEdgeLatch[i] = false;
		}
	}

	/**
	 * Reloads the configuration file.
	 */
	public final void reload() 
	{
		if (stick != null) 
		{
			loadConfiguration(); 
		}
	}

	/**
	 * Polls the component data, computes the axis values and executes the
	 * functions assigned to pressed buttons.
	 */
	@Override
	public final void reset() 
	{
		if (stick != null) 
		{
			// Axes and buttons are evaluated only when the poll succeeds. Otherwise the previous
			// axis values stay in place.
			if (stick.poll()) 
			{
				Component comp = axisComponents[axis1Index];
				float value = comp.getPollData();
				axis1Value = axis1Sign*ModelLoader.weightByDirection(value, axis1Scale, axis1Offset, axis1Deadzone);
				
				comp = axisComponents[axis2Index];
				value = comp.getPollData();
				axis2Value = axis2Sign*ModelLoader.weightByDirection(value, axis2Scale, axis2Offset, axis2Deadzone);

				comp = axisComponents[axis3Index];
				value = comp.getPollData();
				axis3Value = axis3Sign*ModelLoader.weightByDirection(value, axis3Scale, axis3Offset, axis3Deadzone);

				comp = axisComponents[axis4Index];
				value = comp.getPollData();
				axis4Value = axis4Sign*ModelLoader.weightByDirection(value, axis4Scale, axis4Offset, axis4Deadzone);

				comp = axisComponents[axis5Index];
				value = comp.getPollData();
				axis5Value = axis5Sign*ModelLoader.weightByDirection(value, axis5Scale, axis5Offset, axis5Deadzone);
				
				// While a popup is open, buttons run no functions and actionPressed keeps its last
				// state.
				if(!PopupManager2.getInstance().hasPopups())
				{
					Component button;
					ControlManager.getConfiguredInstance(this);
					ControlManager.clearDisallowedStates();
					SlotToggle.getInstance(1).cancelPending();
					SlotToggle.getInstance(2).cancelPending();
					MouseCursorToggle.getInstance().cancelPending();
					for (int i = 0; i < buttons.length; i++) 
					{
						button = buttons[i];
						if(buttonActionIndices[i] >= 0)
						{
							if(buttonToggle[i])
							{
								// != binds tighter than ^, so this means (pressed) XOR inverted.
								if (button.getPollData() != 0.0f ^ buttonInverted[i]) 
								{
									// The latch makes one press flip the toggle state once. The
									// latch clears only when the button is released.
									if(!buttonEdgeLatch[i])
									{
										buttonToggleState[i] = !buttonToggleState[i];
										buttonEdgeLatch[i] = true;
									}
								}
								else
								{
									buttonEdgeLatch[i] = false;
								}
								// While the toggle state is on, the function runs on every poll,
								// not just once.
								if(buttonToggleState[i])
								{
									((Function) FunctionRegistry.getInstance().getFunctions().get(buttonActionIndices[i])).execute(0);
									actionPressed[buttonActionIndices[i]] = true;
								}
								else
								{
									actionPressed[buttonActionIndices[i]] = false;
								}
							}
							else
							{
								if (button.getPollData() != 0.0f ^ buttonInverted[i]) 
								{
									((Function) FunctionRegistry.getInstance().getFunctions().get(buttonActionIndices[i])).execute(0);
									actionPressed[buttonActionIndices[i]] = true;
								}
								else
								{
									actionPressed[buttonActionIndices[i]] = false;
								}
							}
						}
					}
					if (analogButtons != null) 
					{
						int idx;
						for (int i = 0; i < analogButtons.size(); i++) 
						{
							// Analog buttons use the same toggle and latch logic as digital
							// buttons, with the latch arrays indexed by vector position.
							if (((AnalogButton) analogButtons.get(i)).toggle) 
							{
								if (((AnalogButton) analogButtons.get(i)).isPressed(this)) 
								{
									if(!analogEdgeLatch[i])
									{
										analogToggleState[i] = !analogToggleState[i];
										analogEdgeLatch[i] = true;
									}
								}
								else
								{
									analogEdgeLatch[i] = false;
								}
								if(analogToggleState[i])
								{
									idx = ((AnalogButton) (analogButtons.get(i))).getButtonIndex();
									if (idx >= 0) 
									{
										((Function) FunctionRegistry.getInstance().getFunctions().get(idx)).execute(0);
										actionPressed[idx] = true;
									}
								}
								else
								{
									idx = ((AnalogButton) (analogButtons.get(i))).getButtonIndex();
									if (idx >= 0) 
									{
										actionPressed[idx] = false;
									}
								}
							}
							else
							{
								if (((AnalogButton) analogButtons.get(i)).isPressed(this)) 
								{ // sends actions
									idx = ((AnalogButton) (analogButtons.get(i))).getButtonIndex();
									if (idx >= 0) 
									{
										((Function) FunctionRegistry.getInstance().getFunctions().get(idx)).execute(0);
										actionPressed[idx] = true;
									}
								}
								else
								{
									idx = ((AnalogButton) (analogButtons.get(i))).getButtonIndex();
									if (idx >= 0) 
									{
										actionPressed[idx] = false;
									}
								}
							}
						}
					}
					MouseCursorToggle.getInstance().syncCursor();
				}
			}
		}
	}

	/**
	 * Gets the sensitivity (pitch axis).
	 * @return the axis value
	 */
	@Override
	public final float getSensitivity() 
	{
		return axis1Value;
	}

	/**
	 * Gets the deadzone (yaw axis).
	 * @return the axis value
	 */
	@Override
	public final float getDeadZone() 
	{
		return axis4Value;
	}

	/**
	 * Gets the exponent (roll axis).
	 * @return the axis value
	 */
	@Override
	public final float getExponent() 
	{
		return axis2Value;
	}

	/**
	 * Gets the saturation (nick axis).
	 * @return the axis value
	 */
	@Override
	public final float getSaturation() 
	{
		return axis3Value;
	}

	/**
	 * Gets the axis 5 value (extra).
	 * @return the axis value
	 */
	public final float getAxis5Value() 
	{
		return axis5Value;
	}

	/**
	 * Sets the sensitivity.
	 * @param value the axis value
	 */
	@Override
	public final void setSensitivity(float value) 
	{
		axis1Value = value;
	}

	/**
	 * Sets the deadzone.
	 * @param value the axis value
	 */
	@Override
	public final void setDeadZone(float value) 
	{
		// Each setter writes a different axis than the matching getter reads: setDeadZone writes
		// axis3, but getDeadZone reads axis4.
		axis3Value = value;
	}

	/**
	 * Sets the exponent.
	 * @param value the axis value
	 */
	@Override
	public final void setExponent(float value) 
	{
		axis2Value = value;
	}

	/**
	 * Sets the saturation.
	 * @param value the axis value
	 */
	@Override
	public final void setSaturation(float value) 
	{
		axis4Value = value;
	}

	/**
	 * Gets the bindings.
	 * @return the bindings
	 */
	public final HashMap getBindings() 
	{
		return bindings;
	}

	/**
	 * Gets the binding of analog axes to buttons.
	 * 
	 * @return the bindings
	 */
	public final Vector getAnalogButtons() 
	{
		return analogButtons;
	}

	/**
	 * Gets the actions assigned to the buttons.
	 * @return the actions
	 */
	public final String[] getButtonActions() 
	{
		return buttonActions;
	}

	/**
	 * Returns true when any of the names has a duplicate.
	 * @param names the names to check
	 * @return the result
	 */
	private static boolean hasDuplicateNames(String[] names) 
	{
		boolean containsDuplicates = false;
		for (int i = 0; i < names.length; i++) 
		{
			// The break ends only the inner loop. The result does not change once
			// containsDuplicates is true.
			for (int k = i + 1; k < names.length; k++) 
			{
				if (names[i].equalsIgnoreCase(names[k])) 
				{
					containsDuplicates = true;
					break;
				}
			}
		}
		return containsDuplicates;
	}

	/**
	 * Initializes internal data structures.
	 */
	private void initArrays() 
	{
		bindings = new HashMap();
		int buttonCount = buttons.length;
		buttonActions = new String[buttonCount];
		buttonActionIndices = new int[buttonCount];
		buttonInverted = new boolean[buttonCount];
		buttonToggle = new boolean[buttonCount];
		for (int i = 0; i < buttonCount; i++) 
		{
			buttonActions[i] = "none";
			// -1 marks a button with no assigned function.
			buttonActionIndices[i] = -1;
			buttonInverted[i] = false;
			buttonToggle[i] = false;
		}
	}

	/**
	 * Checks if idleUp1 or idleUp2 are assigned to anything.
	 * @return true when at least one is assigned, false otherwise.
	 */
	public final boolean usesIdleUpBinding() 
	{
		// check keyboard bindings
		boolean idleUp1 = false;
		boolean idleUpBinding1 = false;
		boolean idleUp2 = false;
		boolean idleUpBinding2 = false;
		if (bindings != null)
		{
			Iterator iter = bindings.entrySet().iterator();
			Map.Entry entry;
			while (iter.hasNext()) 
			{
				entry = (Map.Entry) iter.next();
				if (((Function) FunctionRegistry.getInstance().getFunctions().get(((Integer) entry.getValue()).intValue())).getName().equals("idleUp1"))             
				{
					idleUpBinding1 = true;
				}
				if (((Function) FunctionRegistry.getInstance().getFunctions().get(((Integer) entry.getValue()).intValue())).getName().equals("idleUp2"))             
				{
					idleUpBinding2 = true;
				}
			}
		}
		// check button bindings
		int index;
		if (buttonActionIndices != null) 
		{
			for (int i = 0; i < buttonActionIndices.length; i++) 
			{
				index = buttonActionIndices[i];
				if (index >= 0) // negative index means no function assigned
				{
					if (((Function) FunctionRegistry.getInstance().getFunctions().get(index)).getName().equals("idleUp1"))             
					{
						idleUp1 = true;
					}
					if (((Function) FunctionRegistry.getInstance().getFunctions().get(index)).getName().equals("idleUp2"))             
					{
						idleUp2 = true;
					}
					
				}
			}
		}
		// check analog button bindings
		if (analogButtons != null) 
		{
			for (int i = 0; i < analogButtons.size(); i++) 
			{
				index = ((AnalogButton) (analogButtons.get(i))).getButtonIndex();
				if (index >= 0) // negative index means no function assigned
				{
					if (((Function) FunctionRegistry.getInstance().getFunctions().get(index)).getName().equals("idleUp1"))             
					{
						idleUp1 = true;
					}
					if (((Function) FunctionRegistry.getInstance().getFunctions().get(index)).getName().equals("idleUp2"))             
					{
						idleUp2 = true;
					}
				}
			}
		}
		// Returns true if idleUp1 or idleUp2 is bound by keyboard, button or analog button.
		if (!idleUp1 && !idleUpBinding1 && !idleUp2 && !idleUpBinding2) 
		{
			return false;
		} 
		else 
		{
			return true;
		}
	}
}
