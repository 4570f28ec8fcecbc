/*
 * Top-four score screen that passes itself to the shared score table's loader and paints its names
 * and scores arrays in four rows. The reset command clears the table and opens a fresh canvas, so
 * the cleared list is reloaded.
 */
package bomber;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class HighScoresCanvas extends Canvas implements CommandListener {
	ScoreTable scoreTable;
	String[] names = new String[4];
	String[] scores = new String[4];
	BomberMidlet midlet;
	
	public HighScoresCanvas(BomberMidlet m) {
		midlet = m;
		try {
			this.setCommandListener(this);
			addCommand(new Command("Nazad", Command.BACK, 1));
			addCommand(new Command("Resetuj", Command.OK, 1));
			scoreTable = midlet.scoreTable;
			scoreTable.loadScores(this);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public void commandAction(Command c, Displayable s){
		if (c.getLabel() == "Nazad") {midlet.showMainMenu();}
		if (c.getLabel() == "Resetuj") {
			midlet.scoreTable.resetScores();
			midlet.showHighScores();
			}
	}
	
	public void paint(Graphics g) {
    	int w=g.getClipWidth();
    	int h=g.getClipHeight();
    	g.setColor(0xffffff);
    	g.fillRect(0, 0, w, h);
    	g.setColor(0x000000);
 
    	g.drawString("Top Lista", w/2, 0, Graphics.TOP | Graphics.HCENTER);
    	
        for (int i=0; i<4; i++){
        	// Rows sit at the second to fifth fifths of the height; e.g. h 128 gives y 26, 52, 77
        	// and 103, under the title at 0.
        	g.drawString(names[i], 1, 1+(h*(1+i))/5, Graphics.TOP|Graphics.LEFT);
        	g.drawString(scores[i], w-1, 1+(h*(1+i))/5, Graphics.TOP | Graphics.RIGHT);
        	
        
        }
    }
}
