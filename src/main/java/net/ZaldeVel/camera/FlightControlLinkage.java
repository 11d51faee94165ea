package net.ZaldeVel.camera;

import com.jme3.scene.Node;

import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import net.ZaldeVel.aircraft.LinkType;
import net.ZaldeVel.aircraft.ServoLinkage;
import net.ZaldeVel.paths.ControlNames;
import net.ZaldeVel.physics.PhysicsBody;
import net.ZaldeVel.throwing.Chain;
import net.ZaldeVel.throwing.Link;

/**
 * Связывает узлы поверхностей управления с их значениями.<br>
 * использует:<br>
 * {@link net.ZaldeVel.aircraft.LinkType}<br>
 * {@link net.ZaldeVel.aircraft.ServoLinkage}<br>
 * {@link net.ZaldeVel.tasks.TimedTask}<br>
 * {@link net.ZaldeVel.paths.ControlNames}<br>
 * {@link net.ZaldeVel.physics.throwing.Chain}
 */
public final class FlightControlLinkage
    extends TimedTask
{
    /** тело самолета */
    private PhysicsBody aircraft;
    /** мастер-устройство* */
    private HashMap masters = new HashMap();
    /** ведомое устройство связи* */
    private HashMap slaves = new HashMap();
    /** тяги* */
    private HashMap rods = new HashMap();
    /** узлы тяг */
    private HashMap rodNodes = new HashMap();
    /** Индексы мастер-узла* */
    private HashMap masterIndex = new HashMap();
    /** присоединения ведомых* */
    private HashMap slaveNodes = new HashMap();
    /** управление узлом* */
    private Vector controls = new Vector();    
    /** индексированные значения поверхностей управления */
    private float[] surfaceValues;

    /** init links */
    public FlightControlLinkage( PhysicsBody body )
    {
        surfaceValues = new float[ 11 ];
        aircraft = body;
    }

    /**
     * add a switcher
     * @param start начальная позиция
     * @param end конечная позиция объекта
     * @param main имя узла
     */
    public final void addControl( Node start, Node end, String main, ServoLinkage servo )
    {
        // Defaults give elevator index 0 with mode 1 when the name matches none of the suffix
        // combinations.
        int index = 0, mode = 1;

        // не допускает отрицательного значения
        if( servo.maxSpeed[ 0 ] <= 0 )
            servo.maxSpeed[ 0 ] = 0;

        // Every suffix is tried and none ends the loop, so a later matching suffix overrides an
        // earlier one.
        for( int i = 0; i < 6; ++i )
        {
            // inits
            String control = ControlNames.surfaceSuffixes[ i ];

            // sets elevator index
            if( main.equals( control + "Elevator" ) )
            {
                index = 0;
            }

            if( main.equals( control + "LeftElevator" ) )
            {
                index = 0;
            }

            if( main.equals( control + "RightElevator" ) )
            {
                index = 0;
            }

            // sets rudder index and scale
            if( main.equals( control + "Rudder" ) )
            {
                index = 1; mode = -1;
            }

            if( main.equals( control + "LeftRudder" ) )
            {
                index = 1; mode = -1;
            }

            if( main.equals( control + "RightRudder" ) )
            {
                index = 1; mode = -1;
            }

            // sets aileron index and scale
            if( main.equals( control + "LeftAileron" ) )
            {
                // Ailerons and landing flaps flip mode instead of setting it, so the result
                // depends on how many matches came first.
                index = 2; mode = -mode;
            }

            if( main.equals( control + "RightAileron" ) )
            {
                index = 3; mode = -mode;
            }

            // sets flaperon index
            if( main.equals( control + "LeftFlaperon" ) )
            {
                index = 6;
            }

            if( main.equals( control + "RightFlaperon" ) )
            {
                index = 7;
            }            

            // sets elevon index and scale
            if( main.equals( control + "LeftElevon" ) )
            {
                index = 8; mode = -1;
            }

            if( main.equals( control + "RightElevon" ) )
            {
                index = 9; mode = -1;
            }

            // sets landing flap index and scale
            if( main.equals( control + "LeftLandingFlap" ) )
            {
                index = 4; mode = -mode;
            }

            if( main.equals( control + "RightLandingFlap" ) )
            {
                index = 5; mode = -mode;
            }

            // nose wheel follows the rudder index
            if( main.equals( control + "NoseWheel" ) )
            {
                index = 1;
            }

            // tail wheel follows the rudder index
            if( main.equals( control + "TailWheel" ) )
            {
                index = 1;
            }

            // sets airbrake index
            if( main.equals( control + "LeftAirbrake" ) )
            {
                index = 10;
            }

            if( main.equals( control + "RightAirbrake" ) )
            {
                index = 10;
            }
        }

        // creates objects for initialized nodes
        Link control;

        // Only masters are built as Chain, which linkMasterSlaves relies on when it casts entries
        // back to Chain.
        if( servo.type == LinkType.MASTER )
        {
            control = new Chain( start, end, index, mode, servo );
        }
        else
        {
            control = new Link( start, end, index, mode, servo );
        }

        // проверяет, если rod
        if( servo.type == LinkType.ROD )
        {
            rods.put( servo.name, servo );
            rodNodes.put( servo.name, control );
            // Rods and slaves are not added to controls, so update never drives them directly;
            // they move only through a master's segments.
            return;
        }

        // проверяет, если slave device
        if( servo.type == LinkType.SLAVE )
        {
            slaves.put( servo.name, servo );
            slaveNodes.put( servo.name, control );
            return;
        }

        // проверяет, если master device
        if( servo.type == LinkType.MASTER )
        {
            // registers master link
            masters.put( servo.name, servo );
            // registers node index
            masterIndex.put( servo.name, controls.size() );
        }

        // add link or master link
        controls.add( control );
    }

    /**
     * обновляет привязки
     */
    @Override
    public final void update( long millis, long nanos )
    {
        boolean visible = aircraft.isVisible();

        // gets control surfaces' values
        aircraft.setBounds( surfaceValues );

        // sends updates to surface linkages
        for( int i = 0; i < controls.size(); ++i )
            ( ( Link )controls.get( i ) ).applyValues( surfaceValues, visible );
    }

    /**
     * resets each link
     */
    @Override
    public final void reset()
    {
        for( int i = 0; i < controls.size(); ++i )
            ( ( Link )controls.get( i ) ).applyValues(
             new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, true
            );
    }

    /**
     * configures master and slave links
     */
    public final void linkMasterSlaves()
    {
        // enumerates master nodes
        for( String masterName : ( Set<String> )masterIndex.keySet() )
        {
            int index = ( ( Integer ) masterIndex.get( masterName ) ).intValue();
            Chain master = ( Chain )controls.get( index );
            ServoLinkage masterLink = ( ServoLinkage )masters.get( masterName );
            if( master == null || masterLink == null )
                continue;
            
            // поиск тяг и ведомых устройств для сегментов
            for( int j = 0; j < masterLink.rodNames.size(); ++j )
            {
                Link rod = ( Link )rodNodes.get( masterLink.rodNames.get( j ) );
                ServoLinkage rodLink = ( ServoLinkage )rods.get( masterLink.rodNames.get( j ) );
                if( rod == null || rodLink == null )
                    continue;

                // Slave names are read by the rod's position j, so rodNames and slaveNames must be
                // parallel lists.
                Link slave = ( Link )slaveNodes.get( masterLink.slaveNames.get( j ) );
                ServoLinkage slaveLink = ( ServoLinkage )slaves.get( masterLink.slaveNames.get( j ) );
                if( slave == null || slaveLink == null )
                    continue;

                master.addSegment( j, masterLink, slaveLink, slave, rod );
            }
        }
    }
}
