/*
 * Parses a comma-separated list of per-state entries, each a number or the word controlled or
 * auto, into fixed values and hold flags. apply then looks up the state that
 * ControlManager.getIdleUpState returns and either passes the input through or substitutes that
 * state's fixed value.
 */
package net.ZaldeVel.aero;

import java.util.StringTokenizer;

import net.ZaldeVel.nifty.ControlManager;

public final class ActuatorSchedule
{
    private float[] drops = new float[ 4 ];
    private boolean[] isHold = new boolean[ 5 ];

    public ActuatorSchedule( final String default_controls )
    {
        final StringTokenizer toks = new StringTokenizer( default_controls, "," );
        int i_tok = 1;
        // Exactly four tokens fill slots 0 to 3; any other count leaves slot 0 as a fixed 0 and
        // starts parsing at slot 1.
        if ( toks.countTokens() == 4 )
        {
            i_tok = 0;
        }
        else
        {
            this.drops[0] = 0.0f;
            this.isHold[0] = false;
        }
        while ( toks.hasMoreTokens() )
        {
            final String tmp_str = toks.nextToken().trim();
            if ( tmp_str.equalsIgnoreCase( "controlled" ) || tmp_str.equalsIgnoreCase( "auto" ) )
            {
                this.isHold[i_tok] = true;
            }
            else
            {
                this.isHold[i_tok] = false;
                this.drops[i_tok] = Float.parseFloat( tmp_str );
            }
            ++i_tok;
        }
        // Unfilled slots repeat the previous one, so the single entry "0.5" gives a fixed 0.5 in
        // slots 1 to 3.
        while ( i_tok < 4 )
        {
            this.isHold[i_tok] = this.isHold[i_tok - 1];
            this.drops[i_tok] = this.drops[i_tok - 1];
            ++i_tok;
        }
    }

    public final float apply( final float value )
    {
        final int idleState = ControlManager.getIdleUpState();
        if ( this.isHold[idleState] )
        {
            return value;
        }
        return this.drops[idleState];
    }
}
