/*
 * Checks the singleton function registry after populate(null). A bound name runs its own function,
 * which changes the shared ControlManager idle-up state, and an unknown name yields null. Each
 * function's name, stateful index and repeatable index must lead back to its own position.
 */
package net.ZaldeVel.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.ZaldeVel.nifty.ControlManager;

import org.junit.jupiter.api.Test;

class FunctionRegistryTest {

    @Test
    void boundNameRunsItsOwnFunction() {
        FunctionRegistry registry = FunctionRegistry.getInstance();
        registry.populate(null);
        ControlManager.applyIdleUpState(false);

        registry.getFunction("idleUp2").execute(0);

        assertEquals(2, ControlManager.getIdleUpState());
        assertNull(registry.getFunction("noSuchFunction"));
    }

    @Test
    void everyNameIsUniqueAndIndexMapsRoundTrip() {
        FunctionRegistry registry = FunctionRegistry.getInstance();
        registry.populate(null);
        String[] names = registry.getNames();
        for (int i = 0; i < registry.getFunctions().size(); i++) {
            // Bindings are saved by name, so each name must lead back to its own position.
            assertEquals(i, registry.indexOf(names[i + 1]));
            Function f = (Function) registry.getFunctions().get(i);
            // A function that is not stateful must map back to -1, so only stateful functions
            // round-trip to i.
            assertEquals(f.isStateful() ? i : -1, registry.statefulToFunction(registry.functionToStateful(i)));
            assertEquals(f.isRepeatable() ? i : -1, registry.repeatableToFunction(registry.functionToRepeatable(i)));
        }
    }
}
