/*
 * Holds and draws a ten-entry high-score table. At frame 0 with getNewScore set, it reads the
 * engine score and finds the score's rank. It prompts for a name, shifts lower entries down,
 * writes the whole object to a file, and moves to frame 1. getImage redraws the table over the
 * background image on each call.
 */
package spaceinvaders.elements;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JOptionPane;

import spaceinvaders.engine.Engine;
import spaceinvaders.engine.MovieClip;
import spaceinvaders.engine.Parameters;
import spaceinvaders.engine.TimeLine;
import spaceinvaders.gui.Frame;

public final class HighScore extends MovieClip implements Serializable
{
  /**
   * The names and scores arrays are parallel, index 0 is the top entry, and both arrays always
   * have length 10 once built.
   */
  private String[] names;
  private int[] scores;
  /**
   * Top-left anchor for the table text, which is placed 125 pixels left of the screen centre at y
   * 200.
   */
  private Point stringCorner;
  /**
   * These transient fields are not written by writeObject, so a read-back object has getNewScore
   * false and engine null until the setters are called.
   */
  private transient boolean getNewScore;
  private transient Engine engine;

  public HighScore()
  {
    super(new Point(0, 0), Parameters.getGameDimension(), new TimeLine(2), null);
  }

  public HighScore(Image image, Engine engine, boolean getNewScore)
  {
    super(new Point(0, 0), Parameters.getGameDimension(), new TimeLine(2), image);

    stringCorner = new Point((Parameters.getGameDimension().width / 2) - 125, 200);

    this.engine = engine;
    this.getNewScore = getNewScore;

    // The top entry gets a fixed high seed score, and the other nine get a placeholder name with
    // score 0.
    names = new String[10];
    scores = new int[10];
    names[0] = "Kestrel";
    scores[0] = 99999;
    for (int i = 1; i < 10; i++)
    {
      names[i] = "vazio";
      scores[i] = 0;
    }

    setFrame(0, 0);
    setFrame(1, 0);
  }


  public void setImage(Image image)
  {
    this.image = image;
  }

  public void setGetNewScore(boolean getNewScore)
  {
    this.getNewScore = getNewScore;
  }

  public void setEngine(Engine engine)
  {
    this.engine = engine;
  }


  @Override
  public void enterFrame(int frame)
  {
    if (frame == 0 && getNewScore)
    {
      int score = engine.getScore();
      int i;
      // The scan picks the first slot whose score is at most the new one, so ties go above the
      // existing entry. For example, with scores [99999, 500, 0, ...] and a new score of 500, i is
      // 1. If no slot qualifies, i ends at 10 and nothing is inserted.
      for (i = 0; i < 10; i++)
      {
        if (scores[i] <= score)
        {
          break;
        }
      }
      if (i < 10)
      {
        boolean flag;
        String name;
        // The prompt repeats until the name has 1 to 20 characters. Cancelling returns null, which
        // leaves the table unchanged and unsaved and jumps to frame 1.
        do
        {
          flag = false;
          name = JOptionPane.showInputDialog("Type your name");
          if (name == null)
          {
            setFrame(1);
            return;
          }
          if (name.length() > 20)
          {
            JOptionPane.showMessageDialog(null, "Name must not have more then 20 characters.");
            flag = true;
          }
          if (name.equals(""))
          {
            JOptionPane.showMessageDialog(null, "Name must have at least 1 character.");
            flag = true;
          }
        } while (flag);

        // insert the new entry and shift the lower ones down
        for (; i < 10; i++)
        {
          // Each swap carries the displaced entry down one slot. The old tenth entry is dropped
          // when i passes 9.
          int scoreTemp = scores[i];
          String nameTemp = names[i];
          scores[i] = score;
          names[i] = name;
          score = scoreTemp;
          name = nameTemp;
        }

        // The whole file is overwritten on each save. On failure the error is printed and shown in
        // a dialog, and the table still moves on to frame 1.
        try (ObjectOutputStream file = new ObjectOutputStream(new FileOutputStream("hightscore.obj", false)))
        {
          file.writeObject(this);
        }
        catch (Exception ex)
        {
          System.out.println(ex);
          JOptionPane.showMessageDialog(null, "The high score could not be saved.");
        }
      }
      setFrame(1);
      return;
    }

  }

  @Override
  public Image getImage()
  {
    // A fresh image is built on every call. Each row i is drawn at 30 + 20·i below the anchor,
    // with names at x+1 and scores at x+200.
    BufferedImage img = new BufferedImage(dimension.width, dimension.height, BufferedImage.TYPE_INT_ARGB);

    Graphics2D g = img.createGraphics();

    g.drawImage(image, 0, 0, Frame.getPane());

    g.setColor(Color.white);
    g.setFont(new Font("Serif", Font.BOLD, 15));
    g.drawString("Names", 1 + stringCorner.x, 10 + stringCorner.y);
    g.drawString("Scores", 200 + stringCorner.x, 10 + stringCorner.y);

    for (int i = 0; i < 10; i++)
    {
      g.drawString(names[i], 1 + stringCorner.x, 30 + 20 * i + stringCorner.y);
      g.drawString(Integer.valueOf(scores[i]).toString(), 200 + stringCorner.x, 30 + 20 * i + stringCorner.y);
    }

    return img;
  }
}
