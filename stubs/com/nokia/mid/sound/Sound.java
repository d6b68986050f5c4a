package com.nokia.mid.sound;

/**
 * Plain stand-in for the Nokia UI sound device, which no registry serves. It keeps the tone data
 * and whether it is playing, and makes no sound.
 */
public class Sound
{
	private final byte[] data;
	private boolean playing = false;

	public Sound( byte[] data, int type )
	{
		this.data = data;
	}

	/**
	 * A loop count of 0 repeats until stop.
	 */
	public void play( int loops )
	{
		playing = data != null;
	}

	public void stop()
	{
		playing = false;
	}
}
