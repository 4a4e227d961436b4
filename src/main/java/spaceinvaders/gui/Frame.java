/*
 * Shows the game in a centred, fixed-size window whose panel paints the engine's movie clips, each
 * at its corner and blended by its own alpha. A static shake amount and counter, set through
 * bounce, randomly offset every clip for a number of repaints. Focus, activation and iconify
 * events pause or resume the engine, and a closed event ends it, but only after setEngine has
 * supplied one.
 */
package spaceinvaders.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.ImageObserver;
import java.util.LinkedList;

import javax.swing.JFrame;
import javax.swing.JPanel;

import spaceinvaders.engine.Engine;
import spaceinvaders.engine.Keyboard;
import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Parameters;

public final class Frame extends JFrame {
	private static int bounce;
	private static int bounceCounter;
	private LinkedList<MovieClip> movieClipList;
	private Engine engine;
	private static Panel panel;

	public class Panel extends JPanel {
		@Override
		protected void paintComponent(Graphics graphics) {
			super.paintComponent(graphics);
			Graphics2D graphics2d = (Graphics2D) graphics;
			// The engine hands over a copy that it no longer modifies, so painting iterates it
			// directly; a swap meanwhile only replaces the field.
			for (MovieClip movieClip : movieClipList)
				if (movieClip.isVisible()) {
					// Alpha is held as a percentage, so 50 becomes 0.5.
					float alpha = movieClip.getAlpha() / 100f;
					// The negated test also catches NaN; out-of-range values become fully
					// transparent instead of making AlphaComposite.getInstance throw.
					if (!(alpha >= 0 && alpha <= 1))
						alpha = 0;
					graphics2d.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, alpha));
					Point point = movieClip.getCorner();
					// shake the picture by a random offset while a bounce is active
					if (bounceCounter != 0) {
						// The random int 0..999 modulo 2b+1 gives 0..2b, and subtracting b centres
						// it; with bounce 3 each axis shifts by -3..3.
						point.x += (int) (Math.random() * 1000) % (bounce * 2 + 1)
								- bounce;
						point.y += (int) (Math.random() * 1000) % (bounce * 2 + 1)
								- bounce;
					}
					graphics2d.drawImage(movieClip.getImage(), point.x, point.y,
							this);
				}
			// The counter drops once per paint, and at zero the amount is reset so a weaker bounce
			// can be accepted again.
			if (bounceCounter != 0) {
				--bounceCounter;
			} else
				bounce = 0;
		}
	}

	/**
	 * Only a strictly stronger shake replaces the active one: with 5 active, bounce(3, 10) is
	 * ignored while bounce(8, 10) restarts the count.
	 */
	public static void bounce(int bounce, int bounceCounter_) {
		if (bounce > Frame.bounce) {
			Frame.bounce = bounce;
			bounceCounter = bounceCounter_;
		}
	}

	public Frame() {
		movieClipList = new LinkedList<MovieClip>();
		engine = null;
		panel = new Panel();
		getContentPane().add(panel);
		// The panel is 10 pixels narrower and shorter than the game dimension.
		panel.setPreferredSize(new Dimension(Parameters.getGameDimension().width - 10,
				Parameters.getGameDimension().height - 10));
		pack();
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Uses the size after pack so the whole window is centred on the screen.
		int x = d.width / 2 - getSize().width / 2;
		int y = d.height / 2 - getSize().height / 2;
		setLocation(x, y);
		panel.setBackground(Color.black); // sets background color
		setResizable(false);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setVisible(true);

		Keyboard keyboard = new Keyboard();
		addKeyListener(keyboard);

		bounce = 0;
		bounceCounter = 0;

		// One listener instance serves both focus and window events.
		WindowListener windowListener = new WindowListener();
		addWindowFocusListener(windowListener);
		addWindowListener(windowListener);
	}

	public class WindowListener extends WindowAdapter {
		@Override
		public void windowClosed(WindowEvent e) {
			super.windowClosed(e);
			if (engine != null)
				engine.end();
		}

		@Override
		public void windowActivated(WindowEvent e) {
			super.windowActivated(e);
			if (engine != null)
				engine.resume();
		}

		@Override
		public void windowDeactivated(WindowEvent e) {
			super.windowDeactivated(e);
			if (engine != null)
				engine.pause();
		}

		@Override
		public void windowDeiconified(WindowEvent e) {
			super.windowDeiconified(e);
			if (engine != null)
				engine.resume();
		}

		@Override
		public void windowIconified(WindowEvent e) {
			super.windowIconified(e);
			if (engine != null)
				engine.pause();
		}

		@Override
		public void windowGainedFocus(WindowEvent e) {
			super.windowGainedFocus(e);
			if (engine != null)
				engine.resume();
		}

		@Override
		public void windowLostFocus(WindowEvent e) {
			super.windowLostFocus(e);
			if (engine != null)
				engine.pause();
		}
	}

	/**
	 * Returns the panel of the most recently constructed Frame, or null before any exists.
	 */
	public static ImageObserver getPane() {
		return panel;
	}

	public void setEngine(Engine engine) {
		this.engine = engine;
	}

	public void setMovieClipList(LinkedList<MovieClip> movieClipList) {
		this.movieClipList = movieClipList;
	}
}
