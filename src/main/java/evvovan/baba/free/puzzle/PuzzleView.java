package evvovan.baba.free.puzzle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import evvovan.baba.free.LevelTitleSetter;
import evvovan.baba.free.R;
import evvovan.baba.free.database.ProgressStore;

/**
 * Square board where the player drags trails between the two dots of each flow. A puzzle is won
 * when every flow is complete and every cell lies on some trail.
 */
public class PuzzleView extends View {
	
	/**
	 * Grid size in cells. 5 is used until a level is loaded.
	 */
	private int size = 5;
	private int cellWidth;
	private int cellHeight;
	private Rect cellRect = new Rect();
	private Paint gridPaint = new Paint();
	private Paint flowPaint = new Paint();
	private Paint dotPaint = new Paint();
	private Path path = new Path();
	private Puzzle puzzle;
	private ArrayList flows;
	private ColorPalette activeFlow = null;
	private MediaPlayer sound;
	private boolean vibrateEnabled;
	private Vibrator vibrator;
	private Challenge challenge;
	private int levelIndex;
	private int moves; // moves made in the current attempt at this puzzle
	private ProgressStore progress;

	public PuzzleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setColor(Color.GRAY);
		flowPaint.setStyle(Paint.Style.STROKE);
		flowPaint.setColor(Color.GREEN);
		flowPaint.setStrokeCap(Cap.ROUND);
		flowPaint.setStrokeJoin(Join.ROUND);
		flowPaint.setAntiAlias(true);
		// Volume is set once from sound_onoff, so a later change to that preference only affects
		// views created afterwards.
		sound = MediaPlayer.create(this.getContext(), R.raw.great);
		vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
		SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(this.getContext());
		if(sp.getBoolean("sound_onoff", true))
		  {sound.setVolume(1,1);}
		else sound.setVolume(0,0);
		
		vibrateEnabled = sp.getBoolean("vibration_onoff", true);
		moves = 0;
		progress = new ProgressStore(this.getContext());
	}

	/**
	 * Pixel to column. With padding 10 and cellWidth 50, x=75 gives 1, and x=5 gives -1, off the
	 * grid.
	 */
	private int columnAt(int x) {
		return (int) Math.floor((x - getPaddingLeft()) / (float) cellWidth);
	}

	/**
	 * True only for orthogonal neighbours. Diagonals sum to 2 and the same cell gives 0.
	 */
	private boolean areAdjacent(int x1, int y1, int x2, int y2) {
		return Math.abs(x1 - x2) + Math.abs(y1 - y2) == 1;
	}

	private int rowAt(int y) {
		return (int) Math.floor((y - getPaddingTop()) / (float) cellHeight);
	}

	private int cellX(int column) {
		return cellWidth * column + getPaddingLeft();
	}

	private int cellY(int row) {
		return cellHeight * row + getPaddingTop();
	}

	private void updateTitle() {
		if (this.getContext() instanceof LevelTitleSetter) {
			(
					(LevelTitleSetter) this.getContext())
					.setLevelTitle("Puzzle " + puzzle.getId() + " - "
							+ puzzle.getSize() + "x" + puzzle.getSize());
		}
	}

	/*
	 * look through all flows if start or end is at Point p
	 */
	public ColorPalette findFlowAt(Point point) {
		// Returns the first flow in list order with a dot at the point, or null if there is none.
		Iterator iterator = flows.iterator();
		while (iterator.hasNext()) {
			ColorPalette flow = (ColorPalette) iterator.next();
			if (flow.getStart().equals(point)) {
				return flow;
			} else if (flow.getEnd().equals(point)) {
				return flow;
			}
		}
		return null;
	}

	public void resetLevel() {
		Iterator iterator = flows.iterator();
		while (iterator.hasNext()) {
			ColorPalette flow = (ColorPalette) iterator.next();
			if (flow.getTrail() != null) {
				flow.getTrail().clear();
			}
		}
		moves = 0;
		invalidate();
	}

	public void loadLevel(Challenge challenge, int levelIndex) {
		this.challenge = challenge;
		this.levelIndex = levelIndex;
		// levelIndex is 1-based, so index 1 is the first puzzle.
		puzzle = (Puzzle) challenge.getPuzzles().get(this.levelIndex - 1);
		// The puzzle's list is assigned directly, so trails are stored on its ColorPalette
		// objects. Nothing here clears them on load.
		flows = puzzle.getFlows();
		size = puzzle.getSize();
		onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
		moves = 0;
		updateTitle();
		invalidate();
	}

	/*
	 * look through all flows if trail exists at Point p
	 */
	public ColorPalette findFlowWithTrailAt(Point point) {
		Iterator iterator = flows.iterator();
		while (iterator.hasNext()) {
			ColorPalette flow = (ColorPalette) iterator.next();
			if (flow.getTrail() != null && flow.getTrail().contains(point)) {
				return flow;
			}
		}
		return null;
	}

	public void nextLevel() {
		// On the last puzzle the index stays put and a dialog is shown, but the current puzzle is
		// still cleared below.
		if (levelIndex < this.challenge.getPuzzles().size()) {
			// there is still another puzzle in the challenge
			levelIndex++;
			puzzle = (Puzzle) challenge.getPuzzles().get(levelIndex - 1);
			flows = puzzle.getFlows();
			size = puzzle.getSize();
			onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
		} else {
			new AlertDialog.Builder(getContext()).setTitle("Pack Finished")
					.setMessage("More levels coming soon in this pack!")
					.setPositiveButton("OK", new DismissListener(this))
					.setIcon(android.R.drawable.btn_star_big_on) // set a star
					.show();
		}
		updateTitle();
		moves = 0;
		resetLevel();
		invalidate();
	}

	public void previousLevel() {
		// At the first puzzle only a toast is shown, and the current board is still cleared below.
		if (levelIndex > 1) { // there is still another puzzle at the bottom of the challenge
			levelIndex--;
			puzzle = (Puzzle) challenge.getPuzzles().get(levelIndex - 1);
			flows = puzzle.getFlows();
			size = puzzle.getSize();
			onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
		} else { // we are already at the first puzzle of the challenge
			Toast.makeText(getContext(), "No previous level!", Toast.LENGTH_LONG).show();
		}
		updateTitle();
		resetLevel();
		moves = 0;
		invalidate();
	}

	/**
	 * draw the flows
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		// spots
		Iterator it = flows.iterator();
		// Dots are drawn first, the grid over them, and the trails on top.
		while (it.hasNext()) {
			ColorPalette flow = (ColorPalette) it.next();
			dotPaint.setColor(flow.getColor());
			canvas.drawCircle(cellX(flow.getStart().getX()) + cellWidth / 2,
					cellY(flow.getStart().getY()) + cellHeight / 2,
					cellWidth / 4, // hardcoded radius relative to cellWidth
					dotPaint);
			canvas.drawCircle(cellX(flow.getEnd().getX()) + cellWidth / 2,
					cellY(flow.getEnd().getY()) + cellHeight / 2,
					cellWidth / 4, // radius
					dotPaint);
		}

		// grid
		for (int row = 0; row < size; row++) {
			for (int column = 0; column < size; column++) {
				int x = cellX(column);
				int y = cellY(row);
				cellRect.set(x, y, x + cellWidth, y + cellHeight);
				canvas.drawRect(cellRect, gridPaint);
			}
		}

		// paths
		it = flows.iterator();
		while (it.hasNext()) {
			ColorPalette flow = (ColorPalette) it.next();
			// The path is reused, so reset it to give each flow only its own trail. An empty trail
			// draws an empty path.
			path.reset();
			flowPaint.setColor(flow.getColor());
			if (flow.getTrail() != null && flow.getTrail().size() > 0) {
				List cells = flow.getTrail().getCells();
				Point point = (Point) cells.get(0);
				path.moveTo(cellX(point.getX()) + cellWidth / 2,
						cellY(point.getY()) + cellHeight / 2);
				for (int i = 1; i < cells.size(); i++) {
					point = (Point) cells.get(i);
					path.lineTo(cellX(point.getX()) + cellWidth / 2,
							cellY(point.getY()) + cellHeight / 2);
				}
			}
			canvas.drawPath(path, flowPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Forces a square: the side is the smaller of the inner width and height, with padding
		// added back. With no padding, 480x800 becomes 480x480.
		int width = Math.min(getMeasuredWidth() - getPaddingLeft()
				- getPaddingRight(),
				getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
		setMeasuredDimension(getPaddingLeft() + width + getPaddingRight(),
				getPaddingTop() + width + getPaddingBottom());
		// update path width
		flowPaint.setStrokeWidth(cellWidth / 4);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// One stroke width is subtracted so the right and bottom grid lines stay inside the view.
		// With no padding, w=481 and size 5 give (481-1)/5 = 96.
		int strokeWidth = Math.max(1, (int) gridPaint.getStrokeWidth());
		cellWidth = (w - getPaddingLeft() - getPaddingRight() - strokeWidth)
				/ size;
		cellHeight = (h - getPaddingTop() - getPaddingBottom() - strokeWidth)
				/ size;
		// update path width
		flowPaint.setStrokeWidth(cellWidth / 4);
	}

	/**
	 * Frees the player created in the constructor when the screen goes away.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		sound.release();
	}

	/**
	 * handle screen touch to draw on
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int column = columnAt((int) event.getX());
		int row = rowAt((int) event.getY());
		// Touches off the grid are consumed and ignored. Returning true keeps the rest of the
		// gesture coming here.
		if (column < 0 || row < 0 || column >= size || row >= size) {
			// we are touching outside the limits of the coord grid
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// possible start of trail
			Point current = new Point(column, row);
			ColorPalette newFlow = this.findFlowAt(current);
			// A cell on an existing trail wins over a dot. extendTo cuts that trail back to this
			// cell and drawing continues from there.
			ColorPalette sameFlow = this.findFlowWithTrailAt(current);
			if (sameFlow != null) {
				// continue the existing trail from this point
				sameFlow.getTrail().extendTo(new Point(column, row));
				activeFlow = sameFlow;
				// Each touch-down on a dot or trail counts as one move. Drag steps are not
				// counted.
				moves++;
			} else if (newFlow != null) {
				// start a new trail
				// play a tone briefly
				sound.start();
				if (vibrateEnabled) {
					vibrator.vibrate(20);
				}
				// Touching a dot starts a fresh trail that replaces any trail this flow had.
				Trail trail = new Trail();
				trail.extendTo(new Point(column, row));
				newFlow.setTrail(trail);
				activeFlow = newFlow;
				moves++;
			} else {
				activeFlow = null;
			}
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE
				&& activeFlow != null) {
			// only a non-empty trail can be extended
			if (activeFlow.getTrail() != null
					&& !activeFlow.getTrail().isEmpty()) {
				// is the new cell adjacent to the lastest cell?
				Point currentPoint = new Point(column, row);
				List cells = activeFlow.getTrail().getCells();
				Point lastPoint = (Point) cells.get(cells.size() - 1); // last
																		// in
																		// array
				ColorPalette sameFlow = this.findFlowWithTrailAt(currentPoint);
				ColorPalette newFlow = this.findFlowAt(currentPoint);
				if (areAdjacent(lastPoint.getX(), lastPoint.getY(), column, row)) {
					// it is adjacent
					if (activeFlow.isComplete() && sameFlow != activeFlow) {
						// dont draw over if already complete
					} else if (newFlow != null && newFlow != activeFlow) {
						// dont draw over other flows
					} else {
						// Crossing another flow's trail cuts that trail from the crossed cell
						// onward.
						activeFlow.getTrail().extendTo(currentPoint);
						// erase over already existing trail
						if (sameFlow != null && sameFlow != activeFlow) {
							// truncate the trail already in there
							sameFlow.getTrail().truncateFrom(currentPoint);
						}
						// check if newFlow is completed
						if (newFlow == activeFlow) {
							// a trail was just completed
							// a tone on each complete trail
							sound.start();
							if (vibrateEnabled) {
								vibrator.vibrate(20);
							}
							// A flow completing is not enough: every flow must be complete, and
							// then every cell must be covered.
							boolean complete = true;
							Iterator it = flows.iterator();
							while (it.hasNext()) {
								ColorPalette flow = (ColorPalette) it.next();
								if (!flow.isComplete()) {
									complete = false;
								}
							}
							if (complete) {
								// did you fill all the spaces?
								for (int x = 0; x < size; x++) {
									for (int y = 0; y < size; y++) {
										Point cell = new Point(x, y);
										if (findFlowWithTrailAt(cell) == null) {
											// this spot is not filled
											complete = false;
											// Only the inner loop ends, and complete stays false
											// for the remaining rows.
											break; // out of the inner loop
										}
									}
								}
							}
							if (complete) {
								int bestMoves = progress.getBestMoves(puzzle.getChallenge().getPack().getKey(), 
										puzzle.getChallenge().getName(), puzzle.getId());
								// A stored best of 0 or less counts as no record yet. Otherwise
								// only fewer moves replace it.
								if (moves < bestMoves || bestMoves <= 0) {
									progress.saveMoves(puzzle.getChallenge().getPack().getKey(),
											puzzle.getChallenge().getName(), puzzle.getId(), moves);
								}
								// Reset before the dialog so both Continue and Try Again start a
								// fresh count.
								moves = 0; // new attempt
								// mark level as completed
								progress.setCompleted(puzzle.getChallenge().getPack().getKey(),
										puzzle.getChallenge().getName(), puzzle.getId(), true);

								new AlertDialog.Builder(getContext()).setTitle(
										"Level Finished").setMessage("You won!")
										.setPositiveButton("Continue",
													new NextLevelListener(
														this))
										.setNegativeButton("Try Again",
													new RetryListener(this))
										.setIcon(android.R.drawable.btn_star_big_on) // set a star
									.show();
							}
						}
						// redraw
						invalidate();
					}
				} else {
					// non-adjacent touches are ignored
					// we'll wait for the next touch
				}
			}
		}
		return true;
	}

	/*
	 * COLOR TYPE AUSWAHL ÄNDERUNG
	 */
	public void setColor(int c)
	{
		// Only sets flowPaint's colour, and onDraw overwrites it with each flow's own colour.
		this.flowPaint.setColor(c);
		invalidate();
	}
}
