/*
 * MIDlet entry point that owns the game's screens, switches the Display between them, and keeps
 * static sound, vibration and difficulty flags that other screens read and write. startApp shows
 * the GameCanvas2 start screen first, and GameCanvas borrows its jet, skyline, bomb, images and
 * sounds, so startCanvas must exist before a game starts. showMenuWithContinue adds the menu's
 * continue item and sets resumable; continueGame undoes both and reshows the same gameCanvas.
 */
package bomber;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BomberMidlet extends MIDlet {
  static boolean soundOn = true;
  static boolean vibrationOn = true;
  static boolean vibrationSupported = true;

  String rankLabel = "Por.";

  GameCanvas2 startCanvas;
  CreditsCanvas creditsCanvas;
  CreditsCanvas exitCanvas;
  InstructionsForm instructionsForm;
  SettingsList settingsList;

  static int difficulty = 1;
  static int stage = 1;

  private static BomberMidlet instance;
  private GameCanvas gameCanvas;

  MainMenu mainMenu = new MainMenu(this);
  DifficultyList difficultyList;
  Image image;
  ScoreTable scoreTable = new ScoreTable();
  Sound sound ;

  byte[] buffer = new byte[39];
  boolean resumable = false;

  public BomberMidlet(){
    // exitGame is static and reaches the running MIDlet through this reference.
    instance = this;
    // a failure here means the device has no vibration support
    try {DeviceControl.setLights(0, 70);
    DeviceControl.startVibra(1, 400);
    } catch (Exception e) {vibrationSupported = false;}
  }

  public void startApp() {
    startCanvas = new GameCanvas2(this);
    Display.getDisplay(this).setCurrent(startCanvas);
  }

  public void pauseApp() {}

  public void destroyApp(boolean unconditional) {}

  public static void exitGame(){
    instance.destroyApp(true);
    instance.notifyDestroyed();
    // Cleared only after notifyDestroyed, since both calls above go through it.
    instance = null;
  }

  public void startNewGame() {
    // A fresh canvas per new game; continueGame later reshows whichever one was created last.
    gameCanvas = new GameCanvas(this);
    gameCanvas.resetGame();
    Display.getDisplay(this).setCurrent(gameCanvas);
  }

  public void showDifficulty(){
    difficultyList = new DifficultyList(this);
    Display.getDisplay(this).setCurrent(difficultyList);
  }

  public void showMainMenu() {
    Display.getDisplay(this).setCurrent(mainMenu);
  }

  public void showHighScores(){
      Display.getDisplay(this).setCurrent(new HighScoresCanvas(this));
  }

  public void showResult(int score){
    // A score reaches the name-entry form while the table holds fewer than 4 records, or when it
    // ties or beats the lowest; e.g. with 4 records and lowest 120, a score of 120 qualifies but
    // 100 goes straight back to the menu.
    if (scoreTable.getRecordCount() < 4 || score >= scoreTable.getLowestScore()) {
      Display.getDisplay(this).setCurrent(new ResultForm(this, score));}
    else {showMainMenu();}
  }

  void showMenuWithContinue(){
    mainMenu.addContinueItem();
    showMainMenu();
    resumable = true;
  }

  void continueGame(){
    resumable = false;
    mainMenu.removeContinueItem();
    Display.getDisplay(this).setCurrent(gameCanvas);
  }

 void showCredits() {
    creditsCanvas = new CreditsCanvas(this);
    Display.getDisplay(this).setCurrent(creditsCanvas);
  }

  void showExitCredits() {
    exitCanvas = new CreditsCanvas(this);
    // Set before showing, so the credits canvas ends the application about a second after it
    // appears instead of waiting for a key.
    exitCanvas.exiting = true;
    Display.getDisplay(this).setCurrent(exitCanvas);

  }

  void showInstructions(){
    instructionsForm = new InstructionsForm(this);
    Display.getDisplay(this).setCurrent(instructionsForm);

  }

  void showSettings(){
    settingsList = new SettingsList(this);
    Display.getDisplay(this).setCurrent(settingsList);
  }




}
