/*
 * Runnable that, when run, asks the GameScreen it was given to start music.
 */
package faris.senior.balootsenior;

public class PlayMusic implements Runnable{
	 GameScreen screen;
	
	public PlayMusic(GameScreen mainScreen)
	{
		screen= mainScreen;
	}

	@Override
	public void run() {
		
        screen.startMusic();
	}

	
	
}
