/*
 * Credits screen drawn over the start screen's icon and title images, kept repainting by a loop on
 * the display's serial queue while visible. In exit mode, soft keys are ignored. The first paint
 * more than a second after construction then stops the loop, releases the start screen's images
 * and exits the application.
 */
package bomber;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class CreditsCanvas extends FullCanvas implements Runnable{

  boolean exiting = false;
  BomberMidlet midlet;
  long shownAt;

  boolean running;

  public CreditsCanvas(BomberMidlet m) {
    midlet = m;
    shownAt = System.currentTimeMillis();
    try {
      initialize();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initialize() throws Exception {
  }

  protected void paint(Graphics g) {
    g.setColor(0xffffff);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0x000000);
    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    g.drawString("BOMBARDER", getWidth()/2,5, Graphics.TOP | Graphics.HCENTER);
    g.drawImage(midlet.startCanvas.iconImage, getWidth()/2, 22, Graphics.TOP |Graphics.HCENTER);
    g.drawString("Programiranje", getWidth()/2, 35, Graphics.TOP | Graphics.HCENTER);
    g.drawString("M.N. & R.T.", getWidth()/2, 50, Graphics.TOP | Graphics.HCENTER);
    g.drawImage(midlet.startCanvas.titleImage, getWidth()/2, 70, Graphics.TOP | Graphics.HCENTER);

    // shownAt is taken in the constructor, so the delay counts from creation; stopping first keeps
    // the loop from queueing another frame.
    if (exiting && System.currentTimeMillis() - shownAt > 1000) {
      stopRunning();
      midlet.startCanvas.releaseImages();
      midlet.exitGame();
     }
  }

  public void run() {
    // Repaints, then re-queues itself through callSerially while running, so the loop runs on the
    // event thread and ends as soon as running is cleared.
    repaint();
    if (running)
      Display.getDisplay(midlet).callSerially(this);
  }

  void startRunning() {
    running = true;
    run();
  }

  void stopRunning() {
    running = false;
  }

  protected void showNotify() {
    startRunning();
  }

  protected void hideNotify() {
    stopRunning();
  }

  public void keyPressed(int keyCode) {
    if (!exiting && (keyCode == FullCanvas.KEY_SOFTKEY1 || keyCode == FullCanvas.KEY_SOFTKEY2))
      midlet.showMainMenu();
  }

}
