package com.nokia.mid.sound;

/**
 * Plain stand-in for the Nokia UI sound device, which no registry serves: it takes the tone data
 * and makes no sound.
 */
public class Sound
{
	public Sound( byte[] data, int type )
	{
	}

	/**
	 * A loop count of 0 repeats until stop.
	 */
	public void play( int loops )
	{
	}

	public void stop()
	{
	}
}
