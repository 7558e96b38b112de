package faris.senior.balootsenior;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric and takes a player's input, one line at a time, from standard
 * input: tap X Y, drag X1 Y1 X2 Y2, back, wait S. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	private static final String USAGE = "usage: tap X Y | drag X1 Y1 X2 Y2 | back | wait S";

	@Test
	public void play() throws Exception {
		Host host = new Host();
		System.out.print(host.describe());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] word = line.trim().split("\\s+");
			try {
				if (word[0].equals("tap") && word.length == 3) {
					host.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				} else if (word[0].equals("drag") && word.length == 5) {
					host.drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
				} else if (word[0].equals("back") && word.length == 1) {
					host.back();
				} else if (word[0].equals("wait") && word.length == 2) {
					host.idle(Double.parseDouble(word[1]));
				} else {
					System.out.println(USAGE);
					continue;
				}
			} catch (NumberFormatException e) {
				System.out.println(USAGE);
				continue;
			}
			System.out.print(host.describe());
		}
	}

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Play.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
