/*
 * Tests ControlManager's static idle-up state: autorotation forces state 3 over any idle-up switch
 * position, and a reset, applyIdleUpState(false) or switching autorotation off brings it back.
 * Every test begins with applyIdleUpState(false) so that earlier state cannot leak in.
 */
package net.ZaldeVel.nifty;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;

import net.ZaldeVel.actions.FunctionRegistry;
import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.view.Unconstructed;

import org.junit.jupiter.api.Test;

class ControlManagerTest {

    @Test
    void autorotationOverridesIdleUpUntilSwitchedOff() {
        ControlManager.applyIdleUpState(false);
        ControlManager.setIdleUp(1);
        assertEquals(1, ControlManager.getIdleUpSwitch());

        ControlManager.toggleAutorotation();
        ControlManager.setIdleUp(2);
        // With autorotation on, the state reads 3 whatever idle-up position is set, here 2.
        assertEquals(3, ControlManager.getIdleUpState());

        ControlManager.toggleAutorotation();
        // Switched off, the state falls to 1, not to the 2 set while autorotation was on.
        assertEquals(1, ControlManager.getIdleUpState());
    }

    @Test
    void resetAndSwitchOffReturnToNormalFlight() {
        ControlManager.applyIdleUpState(false);
        ControlManager.setIdleUp(2);
        // Without a joystick that has idle-up buttons, a poll keeps the state.
        ControlManager.bind(null);
        ControlManager.clearDisallowedStates();
        assertEquals(2, ControlManager.getIdleUpState());

        // bind returns an instance, so resetIdleUpState can be chained; it drops idle-up 2 to
        // normal flight, 1.
        ControlManager.bind(null).resetIdleUpState();
        assertEquals(1, ControlManager.getIdleUpState());

        ControlManager.toggleAutorotation();
        ControlManager.applyIdleUpState(false);
        // applyIdleUpState(false) also ends autorotation, leaving state 1.
        assertEquals(1, ControlManager.getIdleUpState());
    }

    @Test
    void autorotationStaysOnWhileAStickWithIdleUpSwitchesIsPolled() throws Exception {
        // Filled here so that indexOf can find idleUp1.
        FunctionRegistry.getInstance().populate(null);
        // Made without its constructor and given a bindings map tying button 2 to idleUp1, so the
        // poll sees a stick with an idle-up switch.
        JoystickManager stick = Unconstructed.make(JoystickManager.class);
        HashMap keys = new HashMap();
        keys.put(2, FunctionRegistry.getInstance().indexOf("idleUp1"));
        Unconstructed.set(JoystickManager.class, stick, "bindings", keys);
        ControlManager.bind(stick);
        ControlManager.applyIdleUpState(false);
        ControlManager.toggleAutorotation();
        ControlManager.clearDisallowedStates();
        // Polling such a stick does not clear autorotation: the state stays 3.
        assertEquals(3, ControlManager.getIdleUpState());
        // Unbinds the stick so the static manager keeps no test joystick.
        ControlManager.bind(null);
    }
}
